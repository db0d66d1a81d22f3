/*
 * Holds one chat message: its fields are set once in the constructor and are only read through
 * getters.
 */
package nl.daldeto.dinerapp.library;

/**
 * One chat message shown by ChatAdapter. belongsToCurrentUser picks the layout (own messages have
 * no sender name); click marks a message that can be tapped.
 */
public class Chat {

    private String text;
    private String name;
    private String date;
    private boolean belongsToCurrentUser;
    private boolean click;

    /**
     * Argument order is text, name, date, then the two flags; swapping the two booleans still
     * compiles, so check call sites.
     */
    public Chat(String text, String name, String date, boolean belongsToCurrentUser, boolean click) {
        this.text = text;
        this.name = name;
        this.date = date;
        this.belongsToCurrentUser = belongsToCurrentUser;
        this.click = click;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public boolean isBelongsToCurrentUser() {
        return belongsToCurrentUser;
    }

    /**
     * Named getClick rather than isClick, so callers must use this name.
     */
    public boolean getClick() {
        return click;
    }
}

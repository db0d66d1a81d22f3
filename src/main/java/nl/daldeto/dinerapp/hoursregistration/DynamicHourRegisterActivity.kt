/*
 * Screen for registering a number of hours on one weekday of a chosen week, against the rent and
 * subrent ids passed in through the launching intent. When a week is picked,
 * AttemptReactInformation fetches per-weekday hours in the background and hands them to the
 * weekday picker through useResponse. Choosing a day or entering hours runs validation, which
 * enables or dims both submit buttons. Submitting runs AttemptReact, which builds a fixed set of
 * form parameters, overlays the week's hours and the description, and sends them; success shows a
 * dialog that returns to MainActivity. Both tasks share one isLoading flag and one progress
 * dialog, so a week change is ignored while either request runs.
 */
package nl.daldeto.dinerapp.hoursregistration

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import nl.daldeto.dinerapp.MainActivity
import nl.daldeto.dinerapp.R
import nl.daldeto.dinerapp.databinding.ActivityDynamicHourRegistrationBinding
import nl.daldeto.dinerapp.library.AttemptButtonBackground
import nl.daldeto.dinerapp.library.ImageLoaderColor
import nl.daldeto.dinerapp.library.JSONParser
import nl.daldeto.dinerapp.library.UserFunctions
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair
import nl.daldeto.dinerapp.ui.ExtendedAbstractActivity
import org.json.JSONException

/**
 * Should be started through getIntent so that the DynamicHourObject extra is present; onCreate
 * reads it before setupView uses its title and subtitle.
 */
class DynamicHourRegisterActivity : ExtendedAbstractActivity() {

    /**
     * Launch arguments carried as a Serializable intent extra: the ids sent with both requests,
     * the text shown on success, and the header texts.
     */
    data class DynamicHourObject(
        val rentId: String,
        val subrentId: String,
        val messageOk: String,
        val title: String,
        val subtitle: String
    ) : Serializable
    /**
     * Set in onCreate from the intent extra; being lateinit, reading it before that throws.
     */
    private lateinit var dynamicObject: DynamicHourObject

    /**
     * One progress dialog shared by the week fetch and the submit, replaced each time loading
     * starts.
     */
    private var pDialog: ProgressDialog? = null

    var _binding: ActivityDynamicHourRegistrationBinding? = null
    /**
     * Non-null view of _binding; throws if used before onCreate inflates the layout.
     */
    val binding get() = _binding!!

    /**
     * Switches both background tasks to local results after a two-second sleep instead of calling
     * the webservice.
     */
    val mock = false

    /**
     * Shared by setHoursLoading and setSubmitLoading; while true, the week picker listener does
     * not start a new fetch.
     */
    var isLoading: Boolean = false

    companion object {
        private const val DYNAMIC_HOUR_OBJECT = "DYNAMIC_HOUR_OBJECT"

        @JvmStatic
        fun getIntent(context: Context, dynamicObject: DynamicHourObject): Intent {
            return Intent(context, DynamicHourRegisterActivity::class.java).apply {
                putExtra(DYNAMIC_HOUR_OBJECT, dynamicObject)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is checked with a type test, so a missing or different extra ends the activity
        // instead of being cast.
        val extras = intent.getSerializableExtra(DYNAMIC_HOUR_OBJECT)
        if (extras is DynamicHourObject) {
            dynamicObject = extras
        } else {
            finish()
        }

        // The binding must exist before setupView, which sets it as the content view, and before
        // showButton, which adds the floating button to its root.
        this._binding = ActivityDynamicHourRegistrationBinding.inflate(layoutInflater)
        setupView()

        // showButton ends by disabling submission, so both buttons start dimmed until validate
        // passes.
        showButton()
        UserFunctions.styleButton(binding.buttonInterAction, applicationContext)
        AttemptButtonBackground(binding.buttonInterAction, applicationContext).execute()
    }

    /**
     * Root view that showButton adds the floating button into.
     */
    override fun get_root(): ViewGroup {
        return binding.root
    }

    /**
     * Result of a background task: succes tells whether the server reported code "0", errorString
     * carries its message or an exception text, and data holds an optional payload.
     */
    data class DataResponse<T>(
        val succes: Boolean,
        val errorString: String? = null,
        val data: T? = null
    )

    /**
     * Only a WeekHourResponse payload is applied; any other type yields null, which still clears
     * currentHourResponse but leaves the bottom view hidden as setHoursLoading left it.
     */
    private fun <T> useResponse(response: DataResponse<T>) {
        val data = response.data as? WeekHourResponse
        if (data != null) {
            onWeekResultReceived(data)
            binding.hoursBottomView.visibility = View.VISIBLE
        }
        currentHourResponse = data
    }

    /**
     * Wires the pickers so that choosing a week loads its hours, while choosing a day or entering
     * hours re-validates; the header texts come from the launch object.
     */
    private fun setupView() {
        setGeneral()
        setContentView(binding.root)

        setBackground()
        setBackgroundListImage()

        // Handler() binds to the main thread's looper here, so setWeekNos runs on the UI thread
        // 200 ms after setup.
        Handler().postDelayed({
            binding.weekNoSelection.setWeekNos()
        }, 200)
        binding.weekNoSelection.setOnWeekSelected {
            // Week changes made while a request is running are ignored rather than queued; the
            // user has to pick again afterwards.
            if (!isLoading) {
                startReactInformation()
            }
        }
        binding.hoursRegistration.setOnHoursSelected {
            validate()
        }
        binding.weekdaysSelection.setOnWeekdaySelected {
            validate()
        }

        binding.buttonInterAction.setOnClickListener {
            onSubmit()
        }

        binding.title.text = dynamicObject.title
        binding.subtitle.text = dynamicObject.subtitle
    }

    /**
     * Loading a week replaces the day data and clears the entered hours and the description, so
     * earlier input is discarded.
     */
    private fun onWeekResultReceived(results: WeekHourResponse) {
        binding.weekdaysSelection.setDays(results.selectedWeek, results.items)
        binding.hoursRegistration.resetHours()
        binding.urenOmschrijving.setText("")
    }

    private fun onSubmit() {
        startReact()
    }

    /**
     * Returns true only when week, day and hours are all present and within upper limits: day 3,
     * week 12 and 8 hours pass, while 25 hours or day 8 fails. Only upper limits are checked.
     */
    private fun checkValidation(activity: DynamicHourRegisterActivity): Boolean {
        val day = activity.binding.weekdaysSelection.selectedDay
        val weekno = activity.binding.weekNoSelection.selectedWeekNoValue
        val hours = activity.binding.hoursRegistration.enteredHours

        if (weekno != null) {
            if (day != null) {
                if (hours != null) {
                    if(day > 7)
                        return false
                    if(weekno > 53)
                        return false
                    if(hours > 24)
                        return false

                    return true
                }
            }
        }
        return false
    }

    /**
     * Called from the day and hours listeners; the result drives both submit buttons.
     */
    private fun validate() {
        val result = checkValidation(this)
        setSubmitEnabled(result)
    }

    /**
     * The local day holds the selected week number, which is sent as weeknr; nothing happens when
     * no week is selected.
     */
    internal fun startReactInformation() {
        val day = binding.weekNoSelection.selectedWeekNoValue
        if(day != null) {
            AttemptReactInformation(day).execute()
        }
    }

    /**
     * Each call creates a new task, since an AsyncTask instance can run only once; retries from
     * the error handler come back through here.
     */
    internal fun startReact() {
        AttemptReact().execute()
    }

    /**
     * Builds a square floating submit button a fifth of the screen width wide, near the right edge
     * at a height taken from settings, styled either with a loaded image or with a rounded
     * gradient and a tinted check icon.
     */
    fun showButton() {
        val buttonImage = ImageView(this@DynamicHourRegisterActivity)

        val preferences: SharedPreferences =
            getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
        val imageok: String? = preferences.getString("flybuttonimageok", null)
        // A null setting also selects the image style, since only an exact empty string selects
        // the gradient style.
        val showDrawable = imageok != ""

        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Stores the display size in pixels in width and height, which the margins below use.
        width = size.x
        height = size.y
        val containerParams = RelativeLayout.LayoutParams(
            width / 5, width / 5
        )
        buttonImage.setPadding(15, 15, 15, 15)
        // With a 1080 px wide display the button is 216 px square and its left margin is 1080 -
        // 216 - 30 = 834 px, leaving 30 px to the right screen edge.
        containerParams.leftMargin = (width - width / 5) - 30
        // The setting is treated as a percentage of display height: 10 on a 1920 px tall display
        // gives a top margin of 192 px, using integer division.
        containerParams.topMargin =
            (size.y * UserFunctions.getFlyButtonHeight(applicationContext)) / 100
        containerParams.bottomMargin = -250
        containerParams.rightMargin = -(width / 5)
        if (showDrawable) {
            buttonImage.setBackgroundColor(UserFunctions.getColor(null))
            val url = UserFunctions.getUrl(imageok)
            val imageLoader = ImageLoaderColor(applicationContext)
            // An icon color that is not an empty string is passed to the loader; otherwise null is
            // passed.
            if (preferences.getString("flybuttoncoloricon", null) != "") {
                imageLoader.DisplayImage(
                    url,
                    buttonImage,
                    preferences.getString("flybuttoncoloricon", null)
                )
            } else {
                imageLoader.DisplayImage(url, buttonImage, null)
            }
        } else {
            // The gradient style parses the corner radius and border width as integer strings, so
            // these settings must be present and numeric or this throws.
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius =
                preferences.getString("flybuttoncorner", null)!!.toInt().toFloat()
            gradientDrawable.setColor(
                UserFunctions.getColor(
                    preferences.getString(
                        "flybuttoncolor",
                        null
                    )
                )
            )
            gradientDrawable.setStroke(
                preferences.getString("flybuttonborder", null)!!.toInt(),
                UserFunctions.getColor(
                    preferences.getString(
                        "flybuttonbordercolor",
                        null
                    )
                )
            )
            UserFunctions.setBg(buttonImage, gradientDrawable)
            val drawable: Drawable = resources.getDrawable(R.drawable.ic_ok)
            drawable.setColorFilter(
                UserFunctions.getColor(
                    preferences.getString(
                        "flybuttoncoloricon",
                        null
                    )
                ), PorterDuff.Mode.SRC_ATOP
            )
            buttonImage.setImageDrawable(drawable)
        }
        buttonImage.setLayoutParams(containerParams)
        // Tapping the floating button submits in the same way as buttonInterAction.
        buttonImage.setOnClickListener(View.OnClickListener {
            onSubmit()
        })
        get_root().addView(buttonImage)

        // Kept so that setSubmitEnabled can toggle it together with buttonInterAction.
        this.buttonImage = buttonImage

        setSubmitEnabled(false)
    }

    var buttonImage: ImageView? = null

    private var currentHourResponse: WeekHourResponse? = null

    /**
     * Disabled buttons are dimmed to half opacity; buttonImage is skipped while still null, but
     * buttonInterAction is always updated.
     */
    fun setSubmitEnabled(isEnabled: Boolean) {
        buttonImage?.apply {
            this.isEnabled = isEnabled
            this.alpha =
                if (isEnabled) {
                    1.0f
                } else {
                    0.5f
                }
        }

        binding.buttonInterAction.apply {
            this.isEnabled = isEnabled
            this.alpha =
                if (isEnabled) {
                    1.0f
                } else {
                    0.5f
                }
            // The label is reset on every call, whatever text the button had.
            this.setText(R.string.register_hours)
        }
    }

    /**
     * Returns early when the state does not change. Because isLoading is shared, starting hours
     * loading while a submit runs returns without a new dialog.
     */
    private fun setHoursLoading(boolean: Boolean) {
        if (isLoading == boolean)
            return

        isLoading = boolean

        dismissLoading()

        if (isLoading) {
            pDialog = ProgressDialog(this).apply {
                setMessage(resources.getString(R.string.load_status))
                isIndeterminate = false
                setCancelable(false)
                show()
            }

            // The bottom view stays hidden until useResponse receives a week payload.
            binding.hoursBottomView.visibility = View.GONE
        }
    }

    /**
     * Same flag and dialog handling as setHoursLoading, but the bottom view is left as it is.
     */
    private fun setSubmitLoading(boolean: Boolean) {
        if (isLoading == boolean)
            return

        isLoading = boolean

        dismissLoading()

        if (isLoading) {
            pDialog = ProgressDialog(this).apply {
                setMessage(resources.getString(R.string.load_status))
                isIndeterminate = false
                setCancelable(false)
                show()
            }
        }
    }

    /**
     * Skipped once the activity is finishing; otherwise the dialog is dismissed only if it is
     * still showing.
     */
    private fun dismissLoading() {
        if(!isFinishing) {
            if (pDialog != null) {
                if (pDialog!!.isShowing) {
                    pDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Fetches per-weekday hours for weekDay, which startReactInformation fills with the selected
     * week number; onPreExecute and onPostExecute run on the UI thread and toggle the hours
     * loading state around the request.
     */
    inner class AttemptReactInformation(val weekDay: Int) :
        AsyncTask<String, String, DataResponse<WeekHourResponse>>() {
        var failure = false

        @Deprecated("Deprecated in Java")
        override fun onPreExecute() {
            super.onPreExecute()

            this@DynamicHourRegisterActivity.setHoursLoading(true)
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg args: String?): DataResponse<WeekHourResponse> {
            // getOrDefault is only available from API 24
            fun HashMap<String, String>.getDefault(key: String): String {
                // Both branches return an empty string for a missing key, so a missing user detail
                // is sent as an empty value.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getOrDefault(key, "")
                } else {
                    get(key) ?: ""
                }
            }

            val tag_select = "GetReactInformation"
            val json_url = UserFunctions.getWebserviceUrl(tag_select)
            try {
                // JSON parser linken en declareren
                val jParser: DynamicHourResponse

                // Al de parameters toevoegen in een lijst
                val postData = ArrayList<BasicNameValuePair>()

                // Username, company id and language come from the local user details; rentid comes
                // from the launch object.
                val userDetails: HashMap<String, String> = get_db().userDetails

                val items = listOf(
                    BasicNameValuePair("username", userDetails.getDefault("username")),
                    BasicNameValuePair("rentid", dynamicObject.rentId),
                    BasicNameValuePair("companyid", userDetails.getDefault("companyid")),
                    BasicNameValuePair("lang", userDetails.getDefault("lang")),
                    BasicNameValuePair("weeknr", weekDay.toString())
                )

                postData.addAll(items)

                // When mock is set, returns seven generated entries for weekdays 1 to 7, each with
                // a random current of 0 to 8 and a total of 8.
                if (mock) {
                    try {
                        Thread.sleep(2000)

                        val reactInformation = mutableListOf<WeekDayHour>()
                        reactInformation.add(
                            WeekDayHour(
                                (0..8).random().toDouble(),
                                8.0,
                                1,
                            )
                        )
                        reactInformation.add(
                            WeekDayHour(
                                (0..8).random().toDouble(),
                                8.0,
                                2,
                            )
                        )
                        reactInformation.add(
                            WeekDayHour(
                                (0..8).random().toDouble(),
                                8.0,
                                3,
                            )
                        )
                        reactInformation.add(
                            WeekDayHour(
                                (0..8).random().toDouble(),
                                8.0,
                                4,
                            )
                        )
                        reactInformation.add(
                            WeekDayHour(
                                (0..8).random().toDouble(),
                                8.0,
                                5,
                            )
                        )
                        reactInformation.add(
                            WeekDayHour(
                                (0..8).random().toDouble(),
                                8.0,
                                6,
                            )
                        )
                        reactInformation.add(
                            WeekDayHour(
                                (0..8).random().toDouble(),
                                8.0,
                                7,
                            )
                        )

                        val webResult = WeekHourResponse(weekDay, reactInformation)
                        return DataResponse(true, data = webResult)
                    } catch (e: InterruptedException) {
                        // Restore interrupted state...
                        Thread.currentThread().interrupt()
                    }
                }

                val json = JSONParser().makeHttpRequestV2(
                    json_url,
                    "GET",
                    postData,
                    DynamicHourResponse::class.java
                )

                // A null parsed body ends the task as a failure with no message, which
                // onPostExecute turns into the retry prompt.
                jParser = json.response as DynamicHourResponse? ?: return DataResponse(false)

                val code = jParser.code
                val errorMessage = jParser.errorMessage

                // Server entries are mapped into WeekDayHour using current, total and weekday; Max
                // and Min are not carried over.
                val webResult = WeekHourResponse(
                    weekDay,
                    jParser.reactInformation.map {
                        WeekDayHour(
                            current = it.current,
                            total = it.total,
                            weekDay = it.weekday,
                        )
                    }
                )
                // Success requires code "0"; the mapped data is returned even when the code
                // reports an error, but onPostExecute then ignores it.
                return DataResponse(
                    code == "0",
                    errorMessage,
                    webResult
                )

            } catch (e: JSONException) {
                e.printStackTrace()
                // JSON errors become a failure carrying the exception text.
                return DataResponse(false, e.toString())
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: DataResponse<WeekHourResponse>?) {
            // dismiss the loading dialog
            this@DynamicHourRegisterActivity.setHoursLoading(false)
            // A null or unsuccessful result shows the network error handler instead of updating
            // the days.
            if (result != null && result.succes) {
                this@DynamicHourRegisterActivity.useResponse(result)
            } else {
                handleAsyncTaskException()
            }
        }

        private fun handleAsyncTaskException() {
            // The retry reads the currently selected week again instead of reusing weekDay.
            showNetworkErrorHandler(true) {
                startReactInformation()
            }
        }
    }

    /**
     * Submits the hours for the selected day; like AttemptReactInformation, it toggles loading on
     * the UI thread around the request.
     */
    inner class AttemptReact :
        AsyncTask<String, String, DataResponse<Unit>>() {
        var failure = false

        @Deprecated("Deprecated in Java")
        override fun onPreExecute() {
            super.onPreExecute()

            this@DynamicHourRegisterActivity.setSubmitLoading(true)
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg args: String?): DataResponse<Unit> {
            // getOrDefault is only available from API 24
            fun HashMap<String, String>.getDefault(key: String): String {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getOrDefault(key, "")
                } else {
                    get(key) ?: ""
                }
            }

            // User details supply the username and company id sent below.
            val userDetails: HashMap<String, String> = get_db().userDetails
            get_db().getParcWithId(userDetails["companyid"])

            val tag_select = "GetReactRent"
            val json_url = UserFunctions.getWebserviceUrl(tag_select)
            try {
                // Al de parameters toevoegen in een lijst
                val postData = ArrayList<BasicNameValuePair>()
                val sharedpreferences: SharedPreferences =
                    getSharedPreferences("Location", Context.MODE_PRIVATE)
                // The request covers one hour starting now, rounded down: at 14:35 currentTime is
                // 14:00 and nextTime 15:00. The end date is always the next day, and nextTime
                // wraps from 23:00 to 00:00.
                val dateformat = SimpleDateFormat("dd-MM-yyyy")
                val c = Calendar.getInstance()
                val currentDate = dateformat.format(c.getTime())
                c.add(Calendar.DAY_OF_YEAR, 1)
                val nextDate = dateformat.format(c.getTime())
                val timeformat = SimpleDateFormat("HH:00")
                val t = Calendar.getInstance()
                val currentTime = timeformat.format(t.getTime())
                t.add(Calendar.HOUR_OF_DAY, 1)
                val nextTime = timeformat.format(t.getTime())

                val currentDateTime = "$currentDate $currentTime"
                val nextDateTime = "$nextDate $nextTime"
                val paymethod = "0"
                val saldo = "0.0"
                val images = "0"

                // Location values are read from the Location preferences and are null when never
                // stored.
                val values = listOf(
                    BasicNameValuePair(
                        "username",
                        userDetails.getDefault("username")
                    ),
                    BasicNameValuePair("rentid", dynamicObject.rentId),
                    BasicNameValuePair("subrentid", dynamicObject.subrentId),
                    BasicNameValuePair(
                        "companyid",
                        userDetails.getDefault("companyid")
                    ),
                    BasicNameValuePair("longi", sharedpreferences.getString("Longi", null)),
                    BasicNameValuePair("lati", sharedpreferences.getString("Lati", null)),
                    BasicNameValuePair("accu", sharedpreferences.getString("Accu", null)),
                    BasicNameValuePair("resdatestart", currentDateTime),
                    BasicNameValuePair("resdateend", nextDateTime),
                    BasicNameValuePair("paymethod", paymethod),
                    BasicNameValuePair("images", images),
                    BasicNameValuePair("website", "false"),
                    BasicNameValuePair("paytype", "0"),
                    BasicNameValuePair("saldo", saldo)
                )

                postData.addAll(values)

                // Hier worden de uren van deze week meegegeven...
                val formItems = ArrayList<BasicNameValuePair>().also { list ->
                    list.addAll(binding.weekdaysSelection.getCurrentResult())
                    // formItems starts with the weekday picker's own name/value pairs, then adds
                    // text8 with the week number and text9 with the description.
                    val currentWeek = binding.weekNoSelection.selectedWeekNoValue
                    list.add(BasicNameValuePair("text8", currentWeek.toString()))
                    val activity = binding.urenOmschrijving.text.toString()
                    list.add(BasicNameValuePair("text9", activity))

                    // If the list already holds an entry named text plus the selected day number,
                    // its value becomes the entered hours, or an empty string when none; nothing
                    // is added when that name is absent. Selecting day 3 with 7.5 hours sets text3
                    // to 7.5.
                    binding.weekdaysSelection.selectedDay?.let { dayno ->
                        list.indexOfFirst { it.name == "text$dayno" }.takeIf { it >= 0 }?.let { index ->
                            list[index] = BasicNameValuePair("text$dayno", binding.hoursRegistration.enteredHours?.toString() ?: "")
                        }
                    }
                }

                // Merges formItems into postData by name: a matching name is overwritten and a new
                // one appended, so form values replace the fixed values above.
                formItems.forEach { newItem ->
                    val index = postData.indexOfFirst { it.name == newItem.name }
                    if(index < 0){
                        postData.add(newItem)
                    } else {
                        postData[index] = newItem
                    }
                }

                // Fixed set of parameters that is actually sent, each starting empty; the order of
                // this list is the order of the request parameters.
                val emptyItems = listOf(
                    "roomnr",
                    "typ",
                    "companyid",
                    "members",
                    "lati",
                    "zip",
                    "images",
                    "birth",
                    "resdateend",
                    "filename",
                    "text3",
                    "phone",
                    "text4",
                    "text10",
                    "text1",
                    "text2",
                    "name",
                    "text7",
                    "remark5",
                    "accu",
                    "text8",
                    "remark4",
                    "text5",
                    "remark7",
                    "text6",
                    "remark6",
                    "remark1",
                    "text9",
                    "remark3",
                    "remark2",
                    "subrentid",
                    "firstname",
                    "gender",
                    "city",
                    "agreemail",
                    "longi",
                    "resdatestart",
                    "tabletuser",
                    "websitelang",
                    "subid",
                    "paymethod",
                    "sms",
                    "company",
                    "email",
                    "rentid",
                    "website",
                    "address",
                    "mobile",
                    "saldo",
                    "agreereason",
                    "paid",
                    "paytype",
                    "age",
                    "username"
                ).map { BasicNameValuePair(it, "") }.toMutableList()

                // Copies each postData value into the matching empty entry. postData names missing
                // from this list are dropped, names never set are sent as empty strings, and for
                // duplicate names the last one wins.
                postData.forEach { newItem ->
                    val index = emptyItems.indexOfFirst { it.name == newItem.name }
                    if(index >= 0){
                        emptyItems[index] = newItem
                    }
                }

                // When mock is set, success is returned without sending the request.
                if (mock) {
                    try {
                        Thread.sleep(2000)
                        return DataResponse(true)
                    } catch (e: InterruptedException) {
                        // Restore interrupted state...
                        Thread.currentThread().interrupt()
                    }
                }

                // Sends the merged list as a GET; the response is read as raw JSON instead of a
                // typed object.
                val json = JSONParser().makeHttpRequestNew(
                    json_url,
                    "GET",
                    emptyItems.toList()
                )

                // A missing or unreadable ErrorCode counts as "1", so only an explicit "0" is
                // success.
                val errorCode = try{
                    json.getString("ErrorCode")
                } catch (e: Throwable) {
                    "1"
                } == "0"

                val errorMessage = try{
                    json.getString("ErrorMessage")
                } catch (e: Throwable) {
                    null
                }
                // No payload is returned; the flag and message alone decide what onPostExecute
                // does.
                return DataResponse(errorCode, errorMessage)

            } catch (e: JSONException) {
                e.printStackTrace()
                // Unlike the week fetch, a JSON error here returns no message.
                return DataResponse(false, null)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: DataResponse<Unit>) {
            // dismiss the loading dialog
            this@DynamicHourRegisterActivity.setSubmitLoading(false)
            // On failure, the error handler offers a retry that rebuilds and resends the whole
            // request from the current screen values.
            if (result.succes) {
                this@DynamicHourRegisterActivity.onSucces()
            } else {
                handleAsyncTaskException()
            }
        }

        private fun handleAsyncTaskException() {
            showNetworkErrorHandler(true) {
                startReact()
            }
        }
    }

    /**
     * Typed body for the week fetch, mapped by Gson from the ErrorCode, ErrorMessage and
     * ReactInformationDetails keys.
     */
    data class DynamicHourResponse(
        @SerializedName("ErrorCode")
        val code: String,
        @SerializedName("ErrorMessage")
        val errorMessage: String?,
        @SerializedName("ReactInformationDetails")
        val reactInformation: List<ReactInformation>
    )

    /**
     * One weekday entry from the server response.
     */
    data class ReactInformation(
        @SerializedName("Weekday")
        val weekday: Int,
        @SerializedName("Max")
        val max: Double,
        @SerializedName("Min")
        val min: Double,
        @SerializedName("Total")
        val total: Double,
        @SerializedName("Current")
        val current: Double = 0.0,
    )

    /**
     * Week number with its per-day entries, passed to the weekday picker by onWeekResultReceived.
     */
    data class WeekHourResponse(
        val selectedWeek: Int,
        val items: List<WeekDayHour>
    )

    /**
     * Shows messageOk in a dialog that cannot be cancelled, so the only way out is OK, which
     * brings MainActivity to the front with CLEAR_TOP and no transition animation.
     */
    private fun onSucces() {
        val builder = AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.info))
        builder.setMessage(dynamicObject.messageOk)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val intent = Intent(applicationContext, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                overridePendingTransition(0, 0)
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }
}

/*
 * Loads a list of items from the "GetMyCompanyList" webservice, shows them in a GridView, and lets
 * the user book an item or move its booking to another date and time. onResume starts
 * AttemptLoadList. That task builds the request from the local database, the intent extras and the
 * "Location" preferences, parses the reply into BlockedGridResponse and attaches each item's raw
 * JSON map; its onPostExecute passes the result through useResponse to setupData. Tapping a
 * clickable item either opens TimeSelectionDialog, whose two buttons lead to EditItemRequest (via
 * a date/time picker) or RegisterRequest, or hands the item to ListActivity.onClickOption. The
 * three AsyncTasks share the single pDialog progress dialog, and each offers a retry through
 * showNetworkErrorHandler when it fails.
 */
package nl.daldeto.dinerapp.blockedgrid

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nl.daldeto.dinerapp.ListActivity
import nl.daldeto.dinerapp.R
import nl.daldeto.dinerapp.databinding.ActivityListGridBlocksBinding
import nl.daldeto.dinerapp.library.JSONParser
import nl.daldeto.dinerapp.library.UserFunctions
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair
import nl.daldeto.dinerapp.library.legacy.NameValuePair
import nl.daldeto.dinerapp.ui.ExtendedAbstractActivity
import org.json.JSONObject

class ListNewBlockedGridActivity : ExtendedAbstractActivity() {

    /**
     * Filled in onCreate before setupView runs; reading binding before that point throws, because
     * of the !! in its getter.
     */
    var _binding: ActivityListGridBlocksBinding? = null
    val binding: ActivityListGridBlocksBinding
        get() = _binding!!
    /**
     * Starts as true, so setupView gives setTitle an empty string unless the flag was switched off
     * through the setter before onCreate.
     */
    private var shouldShowTitleBelow = true
    private var pDialog: ProgressDialog? = null
    /**
     * Set by useResponse. The click handler in setupData reads its jsonObject with !!, so
     * non-dialog clicks rely on the raw JSON that AttemptLoadList attached.
     */
    var response: BlockedGridResponse? = null

    override fun onResume() {
        super.onResume()
        // The list is fetched again on every resume, including when the user comes back from a
        // screen opened by a click, and each fetch is a new AsyncTask.
        startAttemptLoadList()
    }

    override fun getShouldShowTitleBelow(): Boolean {
        return shouldShowTitleBelow
    }

    override fun setShouldShowTitleBelow(shouldShowTitleBelow: Boolean) {
        this.shouldShowTitleBelow = shouldShowTitleBelow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setupView, because setupView and get_root both read binding.
        _binding = ActivityListGridBlocksBinding.inflate(layoutInflater)
        setupView()
    }

    override fun get_root(): ViewGroup {
        return binding.list
    }

    private fun setupView() {
        setGeneral()
        setContentView(binding.root)
        setBackground()
        setBackgroundListImageV2()
        // The screen title comes from the "title" extra and is empty when that extra is missing.
        val title = intent.extras?.getString("title") ?: ""
        setScreenTitle(title)

        // Both margins are stored as strings in settings; a missing or non-numeric value becomes
        // 0.
        val listmarginleftright = get_settings().getString("listmarginleftright", null)?.toIntOrNull() ?: 0

        val listmargin = get_settings().getString("listmargin", null)?.toIntOrNull() ?: 0

        // When the title is shown below the grid, the window title is left blank, so the text does
        // not appear twice.
        var titlefordetail = if (!shouldShowTitleBelow) screenTitle else ""

        setTitle(titlefordetail)

        showTitleBelow()
        // The spacing between rows takes the raw setting, while the margins below are passed
        // through dipToPixels. For example, listmargin "8" gives a spacing of 8 and a top margin
        // of dipToPixels(8).
        binding.gridView.verticalSpacing = listmargin

        // Copies the grid's current layout params so that only the margins change: left and right
        // from listmarginleftright, top from listmargin, and bottom 0.
        val params = LinearLayout.LayoutParams(binding.gridView.layoutParams)
        params.setMargins(
            UserFunctions.dipToPixels(applicationContext, listmarginleftright.toFloat()).toInt(),

            UserFunctions.dipToPixels(applicationContext, listmargin.toFloat()).toInt(),

            UserFunctions.dipToPixels(applicationContext, listmarginleftright.toFloat()).toInt(),

            0
        )
        binding.gridView.layoutParams = params
        // The grid stays hidden until setupData makes it visible once data has arrived.
        binding.gridView.visibility = View.GONE
    }
    private fun useResponse(response: BlockedGridResponse) {
        this.response = response
        setupData(response.numColumns, response.items, response.multiLine)
    }
    private fun registerItem(item: BlockedGridItem){startRegister(item)}
    /**
     * Closes any dialog held by getDialog, then stores the new picker with setDialog. The listener
     * can then close the picker through getDialog() after sending the chosen date and time to
     * editRegister.
     */
    private fun editItem(item: BlockedGridItem){
        getDialog()?.also {
            if (it.isShowing)
                it.dismiss()
        }
        val calDialog = DateTimePickerDialog(this, object : DateTimePickerDialog.OnDateTimeSetListener{
            override fun onDateTimeSet(date: String, time: String) {
                editRegister(item, date, time)
                getDialog()?.dismiss()
            }
        })
        calDialog.show()
        setDialog(calDialog)
    }
    private fun setupData(
        numberOfColumns: Int,
        data: List<BlockedGridItem>,
        isMultiLine: Boolean
    ) {
        val gridView = binding.gridView
        // The header text is the first item's title, and it is empty when the list is empty.
        binding.listGridTitle.text = data.firstOrNull()?.title ?: ""
        binding.gridView.visibility = View.VISIBLE
        gridView.adapter = BlockedGridAdapter(
            this,
            ArrayList(data.map { BlockedGridAdapter.BlockedGridDataItem.run { it.mapper() } }))
        gridView.numColumns = numberOfColumns
        gridView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val data = data.getOrNull(position) ?: return@OnItemClickListener
                // An item reacts only when it is active and not booked; any other item just logs
                // its position.
                if (data.isClickable){
                    // A non-blank TitlePos opens the confirm dialog. A null or blank TitlePos
                    // forwards the click with the item's companyMap and the ListType and
                    // ListParent values read from the raw reply.
                    if (data.titlePos?.isNotBlank() == true){
                        openTimeSelectionDialog(data)
                    }
                    else {
                        Log.i("Maren", "blank blank blank blank")
                        ListActivity.onClickOption(
                            this,
                            data.companyMap,
                            response!!.jsonObject!!.getInt("ListType"),
                            response!!.jsonObject!!.getBoolean("ListParent"),
                            position
                        )
                    }
                }
                else
                    Log.i("Maren", "data disabled position $position")
            }
    }
    /**
     * The dialog message is TitlePos with "[TIME]" replaced by the subtitle, so "Book at [TIME]?"
     * with subtitle "18:00" becomes "Book at 18:00?". Pos1 leads to editItem and Pos2 to
     * registerItem. Nothing opens when fragmentManager is null.
     */
    private fun openTimeSelectionDialog(item: BlockedGridItem){
        fragmentManager?.also {
            TimeSelectionDialog.newInstance(getString(R.string.confirm_action), item.titlePos?.replace("[TIME]", item.subtitle) ?: "", item.pos1, item.pos2, object : TimeSelectionDialog.CustomDialogListener{
                override fun onPos1() {
                    editItem(item)
                }

                override fun onPos2() {
                    registerItem(item)
                }

            }).show(it, "TimeSelectionDialog")
        }
    }
    private fun setBackgroundListImageV2() {
        // The grid turns transparent whenever the stored listbackgroundimage is not the empty
        // string, and that includes an absent key, since null differs from "".
        // setBackgroundListImage runs in every case.
        if (get_settings().getString("listbackgroundimage", null) != "") {
            binding.gridView.setBackgroundColor(ContextCompat.getColor(this, R.color.trans))
        }
        setBackgroundListImage()
    }

    /**
     * The old dialog is dismissed only while the activity is not finishing. A new non-cancelable
     * dialog always replaces the pDialog reference, so overlapping tasks share whichever dialog
     * was created last.
     */
    private fun startDialog() {
        if (!isFinishing) {
            if (pDialog != null) {
                if (pDialog!!.isShowing) {
                    pDialog!!.dismiss()
                }
            }
        }
        pDialog = ProgressDialog(this).apply {
            setMessage(resources.getString(R.string.load_status))
            isIndeterminate = false
            setCancelable(false)
            show()
        }
    }
    /**
     * Gson fills the three annotated fields. jsonObject is not part of the mapping and is set
     * afterwards by AttemptLoadList.
     */
    data class BlockedGridResponse(
        @SerializedName("ListBlockNumColumns") val numColumns: Int,
        @SerializedName("MoreItemsEachLine") val multiLine: Boolean,
        @SerializedName("CompanyList") val items: List<BlockedGridItem>
    ) {
        /**
         * Holds the whole reply, which supplies ListType and ListParent for clicks.
         */
        var jsonObject: JSONObject? = null
    }

    data class BlockedGridItem(
        @SerializedName("Title") val title: String,
        @SerializedName("Subtitle") val subtitle: String,
        @SerializedName("Booked") val isBooked: Boolean,
        @SerializedName("Active") val active: Boolean,
        @SerializedName("Id") val id: Int,
        @SerializedName("TitlePos") val titlePos: String? = null,
        @SerializedName("Pos1") val pos1: String? = null,
        @SerializedName("Pos2") val pos2: String? = null,
    ) {
        /**
         * Recomputed on each read from active and isBooked.
         */
        val isClickable
            get() = active && !isBooked
        /**
         * Filled from the CompanyList JSON entry at the same index as this item.
         */
        var companyMap: HashMap<Any, Any>? = null
    }
    /**
     * Read from the ITEM_KEY extra and sent as "parent" in the list and register requests; it is
     * null when the extra is missing.
     */
    val parentId: String? get() = intent.extras?.getString(ITEM_KEY)
    private fun startAttemptLoadList() {
        // An AsyncTask instance can execute only once, so every load creates a new one.
        AttemptLoadList().execute()
    }
    private fun startRegister(item: BlockedGridItem) {
        RegisterRequest(item).execute()
    }
    private fun editRegister(item: BlockedGridItem, date: String, time: String){
        EditItemRequest(item, date, time).execute()
    }
    /**
     * Sends GetChangeDate with the user name, the item id as rentid, the chosen date and time, and
     * empty location fields.
     */
    inner class EditItemRequest(val item: BlockedGridItem, val dateString: String, val time: String) :
        AsyncTask<String, String, DataResponse>() {
        override fun onPreExecute() {
            startDialog()
        }

        override fun doInBackground(vararg p0: String?): DataResponse {
            return try {
                val url_get_data = UserFunctions.getWebserviceUrl("GetChangeDate")
                val udetails = get_db().userDetails

                val nvps = listOf(
                    BasicNameValuePair("username", udetails["username"]),
                    BasicNameValuePair("rentid", item.id.toString()),
                    BasicNameValuePair("date", dateString),
                    BasicNameValuePair("time", time),
                    BasicNameValuePair("longi", null),
                    BasicNameValuePair("lati", null),
                    BasicNameValuePair("accu", null),
                )
                val jsonResponse =
                    JSONParser().makeHttpRequestNew(url_get_data, "GET", nvps
                    )
                // A reply counts as success only when ErrorCode is the string "0". ErrorMessage is
                // optional, and runCatching turns a missing key into null.
                return DataResponse(
                    jsonResponse.getString("ErrorCode").equals("0"),
                    kotlin.runCatching { jsonResponse.getString("ErrorMessage") }.getOrNull()
                )
            } catch (th: Throwable) {
                th.printStackTrace()
                // Any exception, including network or JSON errors, becomes a failure with no
                // message.
                return DataResponse(false)
            }
        }
        override fun onPostExecute(result: DataResponse) {
            super.onPostExecute(result)
            // The progress dialog is closed only while the activity is not finishing.
            if (!isFinishing && pDialog != null) {
                if (pDialog!!.isShowing) {
                    pDialog!!.dismiss()
                }
            }
            // On success, RESULT_OK is set with an empty intent before the screen closes, so the
            // caller can react to the change.
            if (result.succes) {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
                onBackPressed()
            } else {
                handleAsyncTaskException(result.errorString)
            }
        }
        private fun handleAsyncTaskException(message: String?) {
            showNetworkErrorHandler(true, message) {
                // The retry repeats the request with the same item, date and time.
                editRegister(item, dateString, time)
            }
        }
    }
    /**
     * Books the item for today through GetReactRent. All server fields are sent, and only a few of
     * them are filled.
     */
    inner class RegisterRequest(val item: BlockedGridItem) :
        AsyncTask<String, String, DataResponse>() {
        override fun onPreExecute() {
            startDialog()
        }

        override fun doInBackground(vararg p0: String?): DataResponse {
            return try {
                val url_get_data =
                    UserFunctions.getWebserviceUrl("GetReactRent")
                // Today's date in dd-MM-yyyy format in the default locale, used as both the start
                // and the end of the reservation.
                val date = SimpleDateFormat(
                    "dd-MM-yyyy",
                    Locale.getDefault()
                ).format(Date())
                val udetails = get_db().userDetails
                // every field is sent in this order; those not filled in below go as null
                val requiredNamesToBeNonNull = listOf(
                    "username",
                    "companyid",
                    "rentid",
                    "resdatestart",
                    "resdateend",
                    "subrentid",
                    "longi",
                    "lati",
                    "accu",
                    "company",
                    "gender",
                    "name",
                    "firstname",
                    "address",
                    "zip",
                    "email",
                    "phone",
                    "mobile",
                    "city",
                    "age",
                    "birth",
                    "roomnr",
                    "text1",
                    "text2",
                    "text3",
                    "text4",
                    "text5",
                    "text6",
                    "text7",
                    "text8",
                    "text9",
                    "text10",
                    "paid",
                    "website",
                    "saldo",
                    "paytype",
                    "paymethod",
                    "sms",
                    "tabletuser",
                    "subid",
                    "members",
                    "websitelang",
                    "typ",
                    "filename",
                    "images",
                    "remark1",
                    "remark2",
                    "remark3",
                    "remark4",
                    "remark5",
                    "remark6",
                    "remark7",
                    "agreereason",
                    "agreemail",
                    "parent",
                )
                // Every name first maps to a null-valued pair. The filled pairs below then
                // overwrite their entries by name.
                val linkedHashMapOf = hashMapOf<String, BasicNameValuePair>()
                requiredNamesToBeNonNull.forEach { name ->
                    linkedHashMapOf[name] = BasicNameValuePair(name, null)
                }

                listOf(
                    BasicNameValuePair("username", udetails["username"]),
                    BasicNameValuePair("companyid", udetails["companyid"]),
                    BasicNameValuePair("rentid", item.id.toString()),
                    BasicNameValuePair("resdatestart", date),
                    BasicNameValuePair("resdateend", date),
                    BasicNameValuePair("subrentid", "0"),
                    BasicNameValuePair("images", "0"),
                    BasicNameValuePair("paid", "false"),
                    BasicNameValuePair("website", "false"),
                    BasicNameValuePair("parent", parentId),
                ).forEach {
                    // Each name here also appears in requiredNamesToBeNonNull, so no value is lost
                    // when the list is rebuilt.
                    linkedHashMapOf[it.name] = it
                }

                // The order comes from requiredNamesToBeNonNull, not from the HashMap. The !!
                // holds because every name was seeded above.
                val nvps = requiredNamesToBeNonNull.map { name ->
                    linkedHashMapOf[name]!!
                }

                val jsonResponse =
                    JSONParser().makeHttpRequestNew(url_get_data, "GET", nvps
                    )
                // Success is judged as in EditItemRequest: ErrorCode "0", with an optional
                // ErrorMessage.
                return DataResponse(
                    jsonResponse.getString("ErrorCode").equals("0"),
                    kotlin.runCatching { jsonResponse.getString("ErrorMessage") }.getOrNull()
                )
            } catch (th: Throwable) {
                th.printStackTrace()
                return DataResponse(false)
            }
        }

        override fun onPostExecute(result: DataResponse) {
            super.onPostExecute(result)
            if (!isFinishing && pDialog != null) {
                if (pDialog!!.isShowing) {
                    pDialog!!.dismiss()
                }
            }

            if (result.succes) {
                // On success the screen closes without setting a result.
                onBackPressed()
            } else {
                handleAsyncTaskException(result.errorString)
            }
        }

        private fun handleAsyncTaskException(message: String?) {
            showNetworkErrorHandler(true, message) {
                // The retry starts a new RegisterRequest for the same item.
                startRegister(item)
            }
        }
    }

    /**
     * The result of the edit and register requests. errorString is shown by the network error
     * handler.
     */
    data class DataResponse(
        val succes: Boolean,
        val errorString: String? = null
    )

    inner class AttemptLoadList :
        AsyncTask<String, String, BlockedGridResponse?>() {

        override fun onPreExecute()
        {
            super.onPreExecute()
            startDialog()
        }

        override fun doInBackground(vararg params: String): BlockedGridResponse?
        {
            // These database reads run before the try block; the catch covers only the request
            // building and parsing.
            val db = get_db()
            val udetails = db.userDetails
            val company = db.getParcWithId(udetails["companyid"])
            return try
            {
                // Missing extras give a null result, which leads to the retry handler in
                // onPostExecute.
                val extras = intent.extras ?: return null
                val own = extras.getString("own")
                val catId = extras.getString("catid")
                val nvps = ArrayList<NameValuePair>()
                // The last known location comes from the "Location" preferences, and any of its
                // values may be null.
                val settings = getSharedPreferences("Location", Context.MODE_PRIVATE)
                val lati = settings.getString("Lati", null)
                val longi = settings.getString("Longi", null)
                val accu = settings.getString("Accu", null)
                nvps.add(BasicNameValuePair("searchtext", null))
                nvps.add(BasicNameValuePair("areaid", company["areaid"].toString()))
                nvps.add(BasicNameValuePair("catid", catId))
                nvps.add(BasicNameValuePair("parcid", company["id"].toString()))
                // The language falls back to "nl" when the user details have none.
                nvps.add(BasicNameValuePair("lang", udetails["lang"] ?: "nl"))
                nvps.add(BasicNameValuePair("longi", longi))
                nvps.add(BasicNameValuePair("lati", lati))
                nvps.add(BasicNameValuePair("accu", accu))
                nvps.add(BasicNameValuePair("username", udetails["username"].toString()));
                nvps.add(BasicNameValuePair("own", own))
                nvps.add(BasicNameValuePair("reaction", "0"))
                nvps.add(BasicNameValuePair("parent", parentId))
                val url_get_data = UserFunctions.getWebserviceUrl("GetMyCompanyList")
                // The returned object carries both the parsed response and the raw JSONObject.
                val data =
                    JSONParser().makeHttpRequestV2(url_get_data, "GET", nvps, BlockedGridResponse::class.java)
                val response = data.response as BlockedGridResponse?
                response?.jsonObject = data.jsonObject
                val companyList = (data.response as BlockedGridResponse?)?.items;
                // Pairs each parsed item with the CompanyList element at the same index. Without a
                // raw JSONObject, no item gets a companyMap; a missing CompanyList array throws
                // and the whole result becomes null.
                companyList?.forEachIndexed { index, companyListItem ->
                    val companyListJson =
                        data.jsonObject?.getJSONArray("CompanyList")?.getJSONObject(index) ?: return@forEachIndexed
                    companyListItem.companyMap = UserFunctions.putCompany(companyListJson)
                }
                response
            }
            catch (th: Throwable)
            {
                th.printStackTrace()
                null
            }
        }
        override fun onPostExecute(response: BlockedGridResponse?) {

            if (!isFinishing && pDialog != null) {
                if (pDialog!!.isShowing) {
                    pDialog?.dismiss()
                }
            }
            // A null result, whether from an exception or missing extras, shows the error handler
            // instead of the grid.
            if (response != null) useResponse(
                response
            ) else {
                handleAsyncTaskException()
            }
        }

        private fun handleAsyncTaskException() {
            showNetworkErrorHandler {
                // The retry starts a fresh load task.
                startAttemptLoadList()
            }
        }
    }

    companion object {
        /**
         * The extra key for the parent id read by parentId.
         */
        const val ITEM_KEY = "ITEM_KEY"
    }
}

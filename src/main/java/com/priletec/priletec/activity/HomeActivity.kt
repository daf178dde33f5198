/*
 * Home screen that lets the user take an image from the device gallery, the camera, or the Pixabay
 * and Unsplash web feeds, then stores it as one temporary JPEG and opens BlurActivity with that
 * file's URI. Three tabs share one search field, one toolbar and one progress dialog, and the
 * selected state of the Pixabay and Unsplash icons tells the handlers which tab is active. Remote
 * lists load 30 images per Retrofit call, and the page counters, loading flags and queries held in
 * fields are reset whenever a tab opens or a search starts. On one manufacturer, chosen by an
 * exact string match, gallery and camera images are decoded, turned by their EXIF orientation and
 * re-encoded on a worker thread; other devices copy the file unchanged. initProgressDialog has to
 * run before any show or hide, which is why initData calls it first.
 */
package com.priletec.priletec.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.photoscanner.baseclass.BaseIntroActivity
import com.priletec.priletec.R
import com.priletec.priletec.adapter.GalleryAdapter
import com.priletec.priletec.adapter.PixabayAdapter
import com.priletec.priletec.adapter.UnsplashAdapter
import com.priletec.priletec.databinding.ActivityHomeBinding
import com.priletec.priletec.databinding.DialogProgressBarBinding
import com.priletec.priletec.interface_.OnRecyclerViewItemClick
import com.priletec.priletec.interface_.UserApi
import com.priletec.priletec.model.PixabayImage
import com.priletec.priletec.model.PixabayImageList
import com.priletec.priletec.model.SplashSearchResponse
import com.priletec.priletec.model.UnsplashPhoto
import com.priletec.priletec.utils.ImagesGallery
import com.priletec.priletec.utils.PixabayRetrofitService
import com.priletec.priletec.utils.UnsplashRetrofitService
import com.priletec.priletec.utils.Utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener so that a single onClick routes the taps of all five icons
 * registered in setListener; the binding comes from BaseIntroActivity once bindView has run.
 */
class HomeActivity : BaseIntroActivity<ActivityHomeBinding>(), View.OnClickListener {

    /**
     * Assigned in loadGalleryImages, which runs only once storage permission is held, either
     * directly from initData or from the permission callback.
     */
    lateinit var galleryAdapter: GalleryAdapter
    /**
     * Built again on every call to setPixabayImages; the search and clear handlers touch it only
     * while the Pixabay icon is selected, which setPixabayImages sets just before building it.
     */
    lateinit var pixabayAdapter: PixabayAdapter
    lateinit var unsplashAdapter: UnsplashAdapter
    /**
     * Overwritten by every createImageFile call, so it always names the last temp file created;
     * the camera result handler reads it to find the photo written by the camera app.
     */
    private lateinit var fileUri: Uri
    /**
     * Built in initProgressDialog and shared by every load; showProgressbar and hideProgressbar
     * are the only code that shows or dismisses it.
     */
    lateinit var progressbarDialog: Dialog
    /**
     * Created in initData; requests go through ?., so while it is null nothing is sent and no
     * callback runs.
     */
    var userApiPixabay: UserApi? = null
    var userApiUnsplash: UserApi? = null
    /**
     * Chooses which Unsplash endpoint scroll paging calls: the search endpoint with unsplashQuery
     * when true, the plain photo feed when false.
     */
    var unsplashSearchOn: Boolean = false

    /**
     * Read by hasPermissions, which needs every entry granted before the gallery list or the
     * picker may be used.
     */
    private val PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)


    /**
     * File paths from ImagesGallery.listOfImages, replaced on each gallery load; the gallery
     * adapter hands one of these paths to its click callback.
     */
    var photoList: ArrayList<String> = arrayListOf()
    /**
     * Handed to PixabayAdapter at construction; addPixabayImagesToList appends each page here and
     * then reports the inserted range to the adapter.
     */
    var pixabayImageList: ArrayList<PixabayImage> = arrayListOf()
    var unsplashImageList: ArrayList<UnsplashPhoto> = arrayListOf()
    /**
     * Page 1 is requested when the tab opens, so scroll paging continues from page 2. Every
     * search and every reopening of the tab reset the counter to 2 for the same reason.
     */
    var pixabayPage: Int = 2
    /**
     * Sent with every Pixabay page request, so pages fetched by scrolling belong to the same
     * search as page 1; the search key, clear icon and tab opening are the only places that set
     * it.
     */
    var pixabayQuery: String = ""
    // The page count of the latest Pixabay answer; scroll paging stops past it.
    var pixabayTotalPages: Int = 1
    // True while a page request is pending, so scrolling asks for no further page meanwhile.
    var pixabayLoading: Boolean = false

    /**
     * Follows the same rule as pixabayPage. No total page count is kept for Unsplash, so only
     * unsplashLoading and the end-of-list check limit further requests.
     */
    var unsplashPage: Int = 2
    /**
     * Read only by getUnsplashSearchImage; the feed request sends no query.
     */
    var unsplashQuery: String = ""
    var unsplashLoading: Boolean = false

    /**
     * bindView has to run before initData, because everything after it reads views through
     * binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_home)

        initData()
        setListener()

    }


    /**
     * Runs again each time the gallery icon is tapped, which rebuilds the dialog and the Retrofit
     * services and checks the permission once more. The editor-action and touch listeners replace
     * any earlier ones, while addTextChangedListener adds one more watcher on each call.
     */
    private fun initData() {

        initProgressDialog()

        userApiPixabay = PixabayRetrofitService.createService(UserApi::class.java)
        userApiUnsplash = UnsplashRetrofitService.createService(UserApi::class.java)

        // Without storage permission the gallery list appears only after the request is granted,
        // because resultStoragePermission calls loadGalleryImages on grant.
        if (!hasPermissions(this, *PERMISSIONS))
            resultStoragePermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        else
            loadGalleryImages()

        // The search key resets the active tab's list, adapter, page counter and query, then loads
        // page 1. Neither branch runs when neither remote icon is selected, so the gallery tab
        // ignores it.
        binding.editTextHomePixabaySearch.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The two Pixabay branches differ only in the query. For example, typing cat
                // clears the list, sets pixabayQuery to cat and loads page 1; the next end-of-list
                // scroll then asks for page 2 of the cat results.
                if (binding.imageViewHomePixabay.isSelected) {
                    if (binding.editTextHomePixabaySearch.text.toString().isEmpty()) {
                        pixabayImageList.clear()
                        pixabayAdapter.clearList()
                        pixabayAdapter.notifyDataSetChanged()
                        pixabayPage = 2
                        showProgressbar()
                        pixabayQuery = ""
                        showProgressbar()
                        // The dialog shown just above is dismissed by the response or failure
                        // callback, or at once when there is no connection.
                        getPixabayImages(1)
                    } else {
                        pixabayImageList.clear()
                        pixabayAdapter.clearList()
                        pixabayAdapter.notifyDataSetChanged()
                        pixabayPage = 2
                        showProgressbar()
                        pixabayQuery = binding.editTextHomePixabaySearch.text.toString()
                        showProgressbar()
                        getPixabayImages(1)
                    }
                } else if (binding.imageViewHomeUnplash.isSelected) {
                    if (binding.editTextHomePixabaySearch.text.toString().isEmpty()) {
                        // Empty text returns to the default feed. Clearing the flag switches
                        // scroll paging back to getUnsplashImages.
                        unsplashSearchOn = false
                        unsplashImageList.clear()
                        unsplashAdapter.clearList()
                        unsplashAdapter.notifyDataSetChanged()
                        unsplashPage = 2
                        showProgressbar()
                        unsplashQuery = ""
                        showProgressbar()
                        getUnsplashImages(1)
                    } else {
                        // Set before the request so that later scroll pages also go to
                        // getUnsplashSearchImage with the same stored query.
                        unsplashSearchOn = true
                        unsplashImageList.clear()
                        unsplashAdapter.clearList()
                        unsplashAdapter.notifyDataSetChanged()
                        unsplashPage = 2
                        showProgressbar()
                        unsplashQuery = binding.editTextHomePixabaySearch.text.toString()
                        showProgressbar()
                        getUnsplashSearchImage(1)
                    }
                }

            }
            // Returning false leaves the action unconsumed, so the field's default IME handling
            // still runs after the search starts.
            false
        }

        // handle search edittext clear icon.
        binding.editTextHomePixabaySearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                if (s.toString().isEmpty()) {
                    // Passing zero for all four slots removes every drawable, so the clear icon
                    // disappears once the text is empty.
                    binding.editTextHomePixabaySearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.editTextHomePixabaySearch.clearFocus()
                } else {
                    // The icon goes into the end slot, which is index 2 of compoundDrawables, the
                    // index the touch listener reads.
                    binding.editTextHomePixabaySearch.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_baseline_cancel_24,
                        0
                    )
                    binding.editTextHomePixabaySearch.requestFocus()
                }

            }

        })


        // handle search edittext clear icon click
        binding.editTextHomePixabaySearch.setOnTouchListener { _, event ->
            if (binding.editTextHomePixabaySearch.text.toString().isNotEmpty()) {

                // A touch counts as a tap on the clear icon when its raw x lies inside the icon's
                // width from the field's right edge. For example, with right at 1000 and a
                // 48-pixel icon, touches at x 952 or more clear the field.
                if (event.rawX >= (binding.editTextHomePixabaySearch.right - binding.editTextHomePixabaySearch.compoundDrawables[2].bounds.width())) {
                    // Emptying the text triggers afterTextChanged, which removes the icon and
                    // drops focus before the active list is reloaded below.
                    binding.editTextHomePixabaySearch.setText("")

                    if (binding.imageViewHomePixabay.isSelected) {
                        pixabayImageList.clear()
                        pixabayAdapter.clearList()
                        pixabayAdapter.notifyDataSetChanged()
                        pixabayPage = 2
                        showProgressbar()
                        pixabayQuery = ""
                        showProgressbar()
                        getPixabayImages(1)
                    } else if (binding.imageViewHomeUnplash.isSelected) {
                        unsplashSearchOn = false
                        unsplashImageList.clear()
                        unsplashAdapter.clearList()
                        unsplashAdapter.notifyDataSetChanged()
                        unsplashPage = 2
                        showProgressbar()
                        unsplashQuery = ""
                        showProgressbar()
                        getUnsplashImages(1)
                    }
                    // Consuming the touch stops the field from also handling it as a cursor
                    // placement; every other touch returns false so normal editing still works.
                    return@setOnTouchListener true
                }
            }
            false
        }
    }


    // Load gallery images add actions.
    private fun loadGalleryImages() {
        // Swaps the icons to show the gallery as selected and hides the search toolbar and both
        // remote lists.
        binding.imageViewHomeGallery.setImageResource(R.drawable.gallery_select)
        binding.imageViewHomePixabay.setImageResource(R.drawable.pixabay)
        binding.imageViewHomeUnplash.setImageResource(R.drawable.unsplash)
        binding.toolbarHomeGallery.visibility = View.VISIBLE
        binding.toolbarHomePixabay.visibility = View.GONE
        binding.recyclerViewHomeGallery.visibility = View.VISIBLE
        binding.recyclerViewHomePixabay.visibility = View.GONE
        binding.recyclerViewHomeUnSplash.visibility = View.GONE

        photoList = ImagesGallery.listOfImages(this)

        // The click callback receives the tapped image's file path; a path that no longer exists
        // only shows a toast.
        galleryAdapter = GalleryAdapter(this, photoList, object : OnRecyclerViewItemClick {
            override fun onItemClick(name: String) {

                if (File(name).exists()) {
                    // createImageFile first empties the temp folder, so once this selection is
                    // written it is the only temp image left.
                    val tempFile = createImageFile()

                    // On the matched manufacturer the image is decoded, turned upright by its EXIF
                    // tag and re-encoded; on every other device the bytes are copied unchanged.
                    if (Build.MANUFACTURER == "samsung") {
                        // A new single-thread executor is made on each tap; shutdown right after
                        // execute lets the queued task finish and then ends the thread.
                        val executor: ExecutorService = Executors.newSingleThreadExecutor()
                        val handler = Handler(Looper.getMainLooper())
                        showProgressbar()

                        executor.execute {
                            // A file that cannot be decoded or written ends in the catch below, so
                            // the dialog is still hidden.
                            try {
                                val options =
                                    BitmapFactory.Options()
                                // Decodes at full size with default options; !! throws when the
                                // file cannot be decoded, and that exception is caught below.
                                var bitmap =
                                    BitmapFactory.decodeFile(
                                        name,
                                        options
                                    )!!
                                val srcWidth = bitmap.width
                                val srcHeight = bitmap.height
                                bitmap =
                                    Bitmap.createScaledBitmap(
                                        bitmap, srcWidth,
                                        srcHeight, true
                                    )
                                Log.e(
                                    "MANUFACTURER",
                                    " = " + Build.MANUFACTURER
                                )
                                // Reads the orientation tag from the original file; a file without
                                // the tag yields ORIENTATION_UNDEFINED and takes the else branch.
                                val ei =
                                    ExifInterface(
                                        name
                                    )
                                val orientation = ei.getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_UNDEFINED
                                )
                                Log.e(
                                    "rotation",
                                    "=> $orientation"
                                )
                                // Rotations change the shape: an image stored as 4000 by 3000 with
                                // ROTATE_90 becomes 3000 by 4000. Both flips keep the size and
                                // only mirror it. NORMAL, UNDEFINED and the transpose and
                                // transverse values all go through a zero-degree rotation.
                                when (orientation) {
                                    ExifInterface.ORIENTATION_ROTATE_90 -> bitmap =
                                        rotateImage(
                                            bitmap, 90f
                                        )!!
                                    ExifInterface.ORIENTATION_ROTATE_180 -> bitmap =
                                        rotateImage(
                                            bitmap, 180f
                                        )!!
                                    ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> bitmap =
                                        flip(
                                            bitmap, true, false
                                        )!!
                                    ExifInterface.ORIENTATION_FLIP_VERTICAL -> bitmap =
                                        flip(
                                            bitmap, false, true
                                        )!!
                                    ExifInterface.ORIENTATION_ROTATE_270 -> bitmap =
                                        rotateImage(
                                            bitmap, 270f
                                        )!!
                                    ExifInterface.ORIENTATION_NORMAL -> bitmap =
                                        rotateImage(
                                            bitmap, 0f
                                        )!!
                                    else -> bitmap =
                                        rotateImage(
                                            bitmap, 0f
                                        )!!
                                }

                                // Written at JPEG quality 100; use closes the stream even when
                                // compress throws.
                                FileOutputStream(tempFile).use { out ->
                                    bitmap.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        100,
                                        out
                                    )
                                }
                                val intent = Intent(
                                    this@HomeActivity,
                                    BlurActivity::class.java
                                )
                                // tempFile.toURI() is a java.net.URI, so it travels as a
                                // Serializable extra under the shared key that BlurActivity reads.
                                intent.putExtra(
                                    getString(R.string.label_blur_image_image_uri_intent),
                                    tempFile.toURI()
                                )

                                startActivity(intent)
                            } catch (e: java.lang.Exception) {
                                Log.e("error", "home ${e.message}")
                            }

                            // Posted to the main looper so the dialog is dismissed on the UI
                            // thread, whether the work above succeeded or was caught.
                            handler.post { hideProgressbar() }
                        }
                        executor.shutdown()

                    } else {

                        Log.e("path", name)

                        val executor: ExecutorService = Executors.newSingleThreadExecutor()
                        val handler = Handler(Looper.getMainLooper())
                        showProgressbar()

                        executor.execute {
                            try {
                                val intent = Intent(
                                    this@HomeActivity,
                                    BlurActivity::class.java
                                )
                                // The parent has to exist before copyTo: on SDK N and below the
                                // path comes from Utils.TEMP_IMAGE_PATH, a folder that
                                // createImageFile does not create.
                                tempFile.parentFile.mkdirs()
                                // Names carry the time only to the second, so two files created in
                                // the same second share a name; overwrite true lets the copy
                                // replace such a file.
                                File(name).copyTo(tempFile, true)


                                intent.putExtra(
                                    getString(R.string.label_blur_image_image_uri_intent),
                                    tempFile.toURI()
                                )

                                startActivity(intent)
                            } catch (e: Exception) {
                                Log.e("error", "home ${e.message}")
                            }
                            handler.post {
                                hideProgressbar()
                            }
                        }
                        executor.shutdown()

                    }
                } else {

                    Toast.makeText(
                        this@HomeActivity,
                        getString(R.string.label_file_not_exists),
                        Toast.LENGTH_SHORT
                    ).show()

                }

            }

        })
        binding.recyclerViewHomeGallery.adapter = galleryAdapter
    }


    // Load pixabay images
    private fun setPixabayImages() {

        // ------------------- Clear Search Edit Text ----------
        binding.editTextHomePixabaySearch.text?.clear()
        binding.editTextHomePixabaySearch.clearFocus()
        // -----------------------------------------------------
        // The tab starts again from the first page of the unfiltered list.
        pixabayImageList.clear()
        pixabayQuery = ""
        pixabayPage = 2

        // Dismissed by getPixabayImages, either in a callback or at once when offline.
        showProgressbar()
        // These flags are what the search key and clear icon handlers check to find out which
        // remote tab is active.
        binding.imageViewHomePixabay.isSelected = true
        binding.imageViewHomeUnplash.isSelected = false
        binding.imageViewHomeGallery.setImageResource(R.drawable.gallery)
        binding.imageViewHomePixabay.setImageResource(R.drawable.pixabay_select)
        binding.imageViewHomeUnplash.setImageResource(R.drawable.unsplash)
        binding.toolbarHomeGallery.visibility = View.GONE
        binding.toolbarHomePixabay.visibility = View.VISIBLE
        // Pixabay and Unsplash share one toolbar and one search field; only the title text changes
        // between them.
        binding.textViewHomePixabayTitle.text = getString(R.string.label_pixabay)
        binding.recyclerViewHomeGallery.visibility = View.GONE
        binding.recyclerViewHomeUnSplash.visibility = View.GONE
        binding.recyclerViewHomePixabay.visibility = View.VISIBLE

        // Each opening builds a new adapter over the list emptied above. A tap hands over the
        // image URL; Glide downloads it to a file, which is copied to a fresh temp file that is
        // passed to BlurActivity.
        pixabayAdapter =
            PixabayAdapter(this@HomeActivity, pixabayImageList, object : OnRecyclerViewItemClick {
                override fun onItemClick(name: String) {
                    val mIntent =
                        Intent(this@HomeActivity, BlurActivity::class.java)
                    var mFile = createImageFile()
                    mFile.parentFile.mkdirs()
                    // Binding the request to the root view ties it to this screen's lifecycle, so
                    // it is cleared when the view goes away.
                    Glide.with(binding.root)
                        .asFile()
                        .load(name)
                        .into(object : CustomTarget<File>() {
                            override fun onResourceReady(
                                resource: File,
                                transition: Transition<in File>?
                            ) {
                                // The file Glide hands over lives in its own cache; the copy
                                // places the bytes at the temp path that BlurActivity is given.
                                resource.copyTo(mFile, true)

                                mIntent.putExtra(
                                    getString(R.string.label_blur_image_image_uri_intent),
                                    mFile.toURI()
                                )
                                startActivity(mIntent)
                            }

                            // No failure callback is overridden, so a download that fails opens
                            // nothing and shows no message.
                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                        })
                }

            })

        binding.recyclerViewHomePixabay.adapter = pixabayAdapter

        // One listener per list, however often the tab opens.
        binding.recyclerViewHomePixabay.clearOnScrollListeners()
        binding.recyclerViewHomePixabay.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Once the list's end is reached, the current page is requested and the counter
                // advances, at 30 images per request: one request at a time, up to the last page.
                if (pixabayLoading || recyclerView.canScrollVertically(1)
                    || pixabayPage > pixabayTotalPages)
                    return
                // Example with pixabayTotalPages at 3: after opening, the counter is 2. The first
                // end-of-list scroll requests page 2 and moves the counter to 3, the next requests
                // page 3 and moves it to 4, and from then on 4 > 3 stops all requests.
                getPixabayImages(pixabayPage)
                pixabayPage++
            }
        })

        getPixabayImages(1)
    }

    // Get pixabay images
    private fun getPixabayImages(currentPage: Int) {

        // When offline, the no-internet toast replaces the request and the dialog is dismissed at
        // once; pixabayLoading stays false, so scrolling may try again.
        if (isInternetAvailable(this)) {
            // Set before the call goes out and cleared in both callbacks, which keeps the scroll
            // listener to one pending page at a time.
            pixabayLoading = true
            // Sends the API key from string resources, the current query, the page and a page size
            // of 30.
            userApiPixabay?.getPixabayImages(
                getString(R.string.label_api_pixabay_key),
                pixabayQuery,
                currentPage,
                30
            )
                ?.enqueue(object : Callback<PixabayImageList> {
                    // Retrofit on Android delivers enqueue callbacks on the main thread, so the
                    // views can be updated here directly.
                    override fun onResponse(
                        call: Call<PixabayImageList>,
                        response: Response<PixabayImageList>
                    ) {
                        pixabayLoading = false
                        // A non-2xx answer adds nothing and leaves the page total unchanged; the
                        // dialog is still dismissed below.
                        if (response.isSuccessful) {
                            Log.i(
                                "res pixabay hits size",
                                response.body()?.hits?.size.toString()
                            )
                            Log.i(
                                "res pixabay total", response.body()!!.total.toString()
                            )
                            // The bound for scroll paging, worked out by PixabayImageList from
                            // this answer, so each new search can change it.
                            pixabayTotalPages = response.body()!!.getTotalOfPages()
                            Log.i(
                                "res pixabay pages", pixabayTotalPages.toString()
                            )
                            binding.textViewNoSearchResults.visibility = View.GONE

                            addPixabayImagesToList(response.body()!!)
                        }

                        hideProgressbar()
                    }

                    // Network and conversion errors end here; the loading flag is released so a
                    // later scroll can ask again.
                    override fun onFailure(call: Call<PixabayImageList>, t: Throwable) {
                        pixabayLoading = false
                        Log.i("response failure", t.localizedMessage)
                        hideProgressbar()
                    }

                })
        } else {
            Toast.makeText(this@HomeActivity, getString(R.string.label_no_internet), Toast.LENGTH_LONG).show()
            hideProgressbar()
        }
    }

    // Add new items to list of pixabay images
    private fun addPixabayImagesToList(response: PixabayImageList) {

        hideProgressbar()

        // The size is taken before appending, so the inserted range starts at the old end: with 30
        // images already shown and 30 new hits, positions 30 to 59 are reported.
        val currentSize = pixabayImageList.size
        pixabayImageList.addAll(response.hits)

        // The label appears only while the whole list is still empty, that is when the first page
        // of a search brought no hits.
        if (pixabayImageList.size == 0) {
            binding.textViewNoSearchResults.visibility = View.VISIBLE
        } else {
            binding.textViewNoSearchResults.visibility = View.GONE
        }

        pixabayAdapter.notifyItemRangeInserted(currentSize, response.hits.size)
    }

    // Load unsplash images
    private fun setUnsplashImages() {

        // ------------------- Clear Search Edit Text ----------
        binding.editTextHomePixabaySearch.text?.clear()
        binding.editTextHomePixabaySearch.clearFocus()
        // -----------------------------------------------------
        // The tab starts again from the first page of the photo feed.
        unsplashImageList.clear()
        // Opening the tab always starts on the photo feed rather than a search, matching the
        // getUnsplashImages(1) call at the end.
        unsplashSearchOn = false
        unsplashPage = 2

        showProgressbar()
        binding.imageViewHomeUnplash.isSelected = true
        binding.imageViewHomePixabay.isSelected = false
        binding.imageViewHomeGallery.setImageResource(R.drawable.gallery)
        binding.imageViewHomePixabay.setImageResource(R.drawable.pixabay)
        binding.imageViewHomeUnplash.setImageResource(R.drawable.unsplash_select)
        binding.toolbarHomeGallery.visibility = View.GONE
        binding.toolbarHomePixabay.visibility = View.VISIBLE
        binding.textViewHomePixabayTitle.text = getString(R.string.label_unsplash)
        binding.recyclerViewHomeGallery.visibility = View.GONE
        binding.recyclerViewHomeUnSplash.visibility = View.VISIBLE
        binding.recyclerViewHomePixabay.visibility = View.GONE


        // Same download, copy and launch flow as the Pixabay adapter's click handler, applied to
        // the Unsplash image URL.
        unsplashAdapter = UnsplashAdapter(this, unsplashImageList, object : OnRecyclerViewItemClick {
            override fun onItemClick(name: String) {
                val mIntent =
                    Intent(this@HomeActivity, BlurActivity::class.java)
                var mFile = createImageFile()
                mFile.parentFile.mkdirs()

                Glide.with(binding.root)
                    .asFile()
                    .load(name)
                    .into(object : CustomTarget<File>() {
                        override fun onResourceReady(
                            resource: File,
                            transition: Transition<in File>?
                        ) {
                            resource.copyTo(mFile, true)

                            mIntent.putExtra(
                                getString(R.string.label_blur_image_image_uri_intent),
                                mFile.toURI()
                            )
                            startActivity(mIntent)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                    })
            }

        })

        binding.recyclerViewHomeUnSplash.adapter = unsplashAdapter

        // Removes the listener added on an earlier opening, so only one listener pages this list.
        binding.recyclerViewHomeUnSplash.clearOnScrollListeners()
        binding.recyclerViewHomeUnSplash.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A page is requested only once the list's end is reached, one request at a time.
                if (unsplashLoading || recyclerView.canScrollVertically(1))
                    return
                // The endpoint follows unsplashSearchOn. For example, after searching sea the
                // counter is 2, so the first end-of-list scroll fetches page 2 of sea and moves
                // the counter to 3.
                if (unsplashSearchOn) {
                    getUnsplashSearchImage(unsplashPage)
                    unsplashPage++
                } else {
                    getUnsplashImages(unsplashPage)
                    unsplashPage++
                }

            }
        })

        // Page 1 of the feed; the counter was set to 2 above so that scrolling goes on from there.
        getUnsplashImages(1)
    }

    // Get unsplash images
    private fun getUnsplashImages(currentPage: Int) {

        if (isInternetAvailable(this)) {
            // Shared with getUnsplashSearchImage, so feed and search requests also never overlap.
            unsplashLoading = true
            // The feed request takes the key, the page and a page size of 30, but no query.
            userApiUnsplash?.getUnsplashPhotos(
                getString(R.string.label_api_unsplash_key),
                currentPage,
                30
            )
                ?.enqueue(object : Callback<List<UnsplashPhoto>> {
                    override fun onResponse(
                        call: Call<List<UnsplashPhoto>>,
                        response: Response<List<UnsplashPhoto>>
                    ) {
                        unsplashLoading = false
                        if (response.isSuccessful) {
                            Log.i("res unsplash", response.body()?.size.toString())
                            // The body of a successful answer is a plain list of photos, appended
                            // as it is.
                            addUnsplashImagesToList(response.body()!!)
                        }

                        hideProgressbar()
                    }

                    override fun onFailure(call: Call<List<UnsplashPhoto>>, t: Throwable) {
                        unsplashLoading = false
                        Log.i("response failure", t.localizedMessage)
                        hideProgressbar()
                    }

                })

        } else {
            Toast.makeText(this@HomeActivity, getString(R.string.label_no_internet), Toast.LENGTH_LONG).show()
            hideProgressbar()
        }
    }

    // Search unsplash images
    private fun getUnsplashSearchImage(currentPage: Int) {
        if (isInternetAvailable(this)) {
            unsplashLoading = true
            // Same paging as the feed, plus the stored query; results come wrapped in
            // SplashSearchResponse.
            userApiUnsplash?.getUnsplashSearchPhotos(
                getString(R.string.label_api_unsplash_key),
                unsplashQuery,
                currentPage,
                30
            )
                ?.enqueue(object : Callback<SplashSearchResponse> {
                    override fun onResponse(
                        call: Call<SplashSearchResponse>,
                        response: Response<SplashSearchResponse>
                    ) {
                        unsplashLoading = false

                        // Retrofit returns a null body for any non-2xx answer, so on status 403
                        // the inner check always holds and the label shows only if nothing is
                        // listed yet.
                        if (response.code() == 403) {
                            if (response.body()?.results?.size == null) {
                                Log.i("res un ser code", response.code().toString())
                                Log.i("res un ser size", response.body()?.results?.size.toString())
                                if (unsplashImageList.size == 0) {
                                    binding.textViewNoSearchResults.visibility = View.VISIBLE
                                } else {
                                    binding.textViewNoSearchResults.visibility = View.GONE
                                }
                            }
                        }

                        // On success the label is hidden first; addUnsplashImagesToList then shows
                        // it again if the list is still empty.
                        if (response.isSuccessful) {
                            binding.textViewNoSearchResults.visibility = View.GONE
                            Log.i("res unsplash search", response.body()?.results?.size.toString())
                            addUnsplashImagesToList(response.body()?.results!!)
                        }

                        hideProgressbar()
                    }

                    override fun onFailure(call: Call<SplashSearchResponse>, t: Throwable) {
                        unsplashLoading = false
                        Log.i("response failure", t.localizedMessage)
                        hideProgressbar()
                    }

                })

        } else {
            Toast.makeText(this@HomeActivity, getString(R.string.label_no_internet), Toast.LENGTH_LONG).show()
            hideProgressbar()
        }
    }

    // Add unsplash images to list
    private fun addUnsplashImagesToList(response: List<UnsplashPhoto>) {

        hideProgressbar()

        binding.textViewNoSearchResults.visibility = View.GONE

        // Taken before appending so the adapter is told the exact range that was added, as in
        // addPixabayImagesToList.
        var currentSize = unsplashImageList.size
        unsplashImageList.addAll(response)

        // Empty after appending means nothing was shown before and this answer brought no photos.
        if (unsplashImageList.size == 0) {
            binding.textViewNoSearchResults.visibility = View.VISIBLE
        } else {
            binding.textViewNoSearchResults.visibility = View.GONE
        }
        unsplashAdapter.notifyItemRangeInserted(currentSize, response.size)
    }

    // Check for an active wifi, cellular or ethernet connection
    private fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's transports are checked; older versions read the legacy
        // NetworkInfo type. Both accept only wifi, cellular or ethernet, and both check only that
        // such a link exists, not that it actually reaches the internet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network, or no capabilities for it, means offline.
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return false
            return when (activeNetworkInfo.type) {
                ConnectivityManager.TYPE_MOBILE -> true
                ConnectivityManager.TYPE_WIFI -> true
                ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        }
    }

    // handle actions
    private fun setListener() {
        // All five icons share this activity as their listener, so onClick tells them apart by
        // view id.
        binding.imageViewHomeGallery.setOnClickListener(this)
        binding.imageViewHomePixabay.setOnClickListener(this)
        binding.imageViewHomeUnplash.setOnClickListener(this)
        binding.imageViewHomeGalleryGallery.setOnClickListener(this)
        binding.imageViewHomeGalleryCamera.setOnClickListener(this)
    }

    // handle actions
    override fun onClick(v: View?) {
        when (v?.id) {
            // The gallery icon re-runs initData instead of only switching views, which checks the
            // permission again and reloads the gallery list.
            R.id.imageViewHomeGallery -> initData()
            R.id.imageViewHomePixabay -> setPixabayImages()
            R.id.imageViewHomeUnplash -> setUnsplashImages()
            R.id.imageViewHomeGalleryGallery -> openGallery()
            R.id.imageViewHomeGalleryCamera -> openCamera()
        }
    }

    // Open device gallery
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"

        // On grant, the permission callback loads the gallery list but does not open the picker,
        // so the user has to tap again.
        if (!hasPermissions(this, *PERMISSIONS))
            resultStoragePermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        else
            resultGalleryLauncher.launch(intent)

    }

    // Open camera
    private fun openCamera() {

        // Without camera permission the request is made first; its grant callback calls openCamera
        // again, and that second pass gets past this check.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // createImageFile also stores this file's URI in fileUri, which the camera result
            // handler reads once the capture finishes.
            val mFile = createImageFile()
            mFile.parentFile.mkdirs()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                        applicationContext,
                        "com.priletec.priletec",
                        mFile
                    )
                )
            } else
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile))
            resultCameraLauncher.launch(cameraIntent)
        } else {
            resultCameraPermission.launch(Manifest.permission.CAMERA)
        }

    }

    // Create image file for blur
    private fun createImageFile(): File {
        // Emptying the folder first means that at most one temp image, the newest, stays on disk.
        this.clearTempImages()

        // The name changes once per second, in the form IMG_yyyyMMdd_HHmmss.jpg.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        val mediaStorageDir = File(this@HomeActivity.filesDir, "tempimages")

        mediaStorageDir.mkdirs()

        // The folder choice has to stay the same as in clearTempImages, or old files would never
        // be removed. The tempimages folder is created above even when SDK N and below uses the
        // Utils path instead.
        val file = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
            File(Utils(this).TEMP_IMAGE_PATH, "IMG_" + timeStamp + ".jpg")
        else
            File(mediaStorageDir, "IMG_" + timeStamp + ".jpg")

        // Only the path is recorded here; nothing creates the file itself until a copy, a compress
        // or the camera writes to it.
        fileUri = Uri.fromFile(file)

        return file

    }

    // Clean all temprary images
    private fun clearTempImages() {
        try {
            // Uses the same folder choice as createImageFile, so both always work on the same
            // directory.
            val tempFolder = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
                File(Utils(this).TEMP_IMAGE_PATH)
            else
                File(this@HomeActivity.filesDir, "tempimages")
            // listFiles returns null when the folder does not exist, so !! throws and the catch
            // only prints it. Only plain files and empty folders are deleted.
            for (tempFile in tempFolder.listFiles()!!)
                tempFile.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // get storage permission status
    private fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
        // Every listed permission has to be granted; with no permissions passed, all returns true.
        ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }


    fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap? {
        val matrix = Matrix()
        // A scale of -1 mirrors along that axis, for example horizontal gives a scale of (-1, 1).
        // createBitmap moves the result back into view, so width and height stay the same.
        matrix.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun rotateImage(source: Bitmap, angle: Float): Bitmap? {
        Log.e("rotateImage", " = $angle")
        val matrix = Matrix()
        // createBitmap sizes the output to the rotated bounds, so 90 or 270 degrees swap width and
        // height while 180 keeps them.
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }


    /**
     * Turns a content or file URI into a filesystem path: document URIs are handled by their
     * provider authority, while plain content URIs and the document IDs read the MediaStore DATA
     * column. Any case not covered returns null.
     */
    fun getFullPathFromContentUri(context: Context, uri: Uri): String? {
        val isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if ("com.android.externalstorage.documents" == uri.authority) {
                // External storage IDs have the form volume:relative path; for example,
                // primary:DCIM/a.jpg becomes the storage root plus /DCIM/a.jpg, and other volumes
                // fall through to null.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
                // DownloadsProvider
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // The download ID is parsed with Long.valueOf, so an ID that is not numeric throws
                // NumberFormatException.
                val id = DocumentsContract.getDocumentId(uri)
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(id)
                )
                return getDataColumn(context, contentUri, null, null)
                // MediaProvider
            } else if ("com.android.providers.media.documents" == uri.authority) {
                // Media IDs have the form type:row id; for example, image:42 queries the images
                // table with _id=42.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                val contentUri: Uri = when (type) {
                    "image" -> {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    else -> {
                        uri
                    }
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    private fun getDataColumn(
        context: Context, uri: Uri, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        // Reads the DATA column, which holds the file path of a MediaStore row.
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(
                uri, projection, selection, selectionArgs, null
            )
            // An empty or null cursor returns null; getColumnIndexOrThrow throws if the provider
            // has no such column.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            // The finally block closes the cursor on every path, including the early return and
            // any exception.
            cursor?.close()
        }
        return null
    }

    @Throws(IOException::class)
    private fun getBitmap(selectedImage: Uri): Bitmap? {
        // use closes the stream; the result is null when the resolver gives no stream or the bytes
        // cannot be decoded.
        return contentResolver.openInputStream(selectedImage)?.use { BitmapFactory.decodeStream(it) }
    }

    // Load gallery image gallery pick
    private val resultGalleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {

            // Only RESULT_OK gets here, and both !! need a returned intent that carries a URI and
            // a path that can be resolved from it.
            val fullpath =
                getFullPathFromContentUri(this@HomeActivity, result.data?.data!!)!!

            if (File(fullpath).exists()) {
                val tempFile = createImageFile()

                // Same split as the gallery adapter: decode, orient and re-encode on the matched
                // manufacturer, a plain copy elsewhere.
                if (Build.MANUFACTURER == "samsung") {
                    val executor: ExecutorService = Executors.newSingleThreadExecutor()
                    val handler = Handler(Looper.getMainLooper())
                    showProgressbar()

                    executor.execute {
                        // A file that cannot be decoded or written ends in the catch below, so the
                        // dialog is still hidden.
                        try {
                            val options =
                                BitmapFactory.Options()
                            // The path is resolved again from the same URI inside the worker, so
                            // it matches fullpath.
                            var bitmap =
                                BitmapFactory.decodeFile(
                                    getFullPathFromContentUri(
                                        this@HomeActivity,
                                        result.data?.data!!
                                    )!!, options
                                )!!
                            val srcWidth = bitmap.width
                            val srcHeight = bitmap.height
                            bitmap =
                                Bitmap.createScaledBitmap(
                                    bitmap, srcWidth,
                                    srcHeight, true
                                )
                            Log.e(
                                "MANUFACTURER",
                                " = " + Build.MANUFACTURER
                            )
                            val ei =
                                ExifInterface(
                                    getFullPathFromContentUri(
                                        this@HomeActivity,
                                        result.data?.data!!
                                    )!!
                                )
                            val orientation = ei.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED
                            )
                            Log.e(
                                "rotation",
                                "=> $orientation"
                            )
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> bitmap =
                                    rotateImage(
                                        bitmap, 90f
                                    )!!
                                ExifInterface.ORIENTATION_ROTATE_180 -> bitmap =
                                    rotateImage(
                                        bitmap, 180f
                                    )!!
                                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> bitmap =
                                    flip(
                                        bitmap, true, false
                                    )!!
                                ExifInterface.ORIENTATION_FLIP_VERTICAL -> bitmap =
                                    flip(
                                        bitmap, false, true
                                    )!!
                                ExifInterface.ORIENTATION_ROTATE_270 -> bitmap =
                                    rotateImage(
                                        bitmap, 270f
                                    )!!
                                ExifInterface.ORIENTATION_NORMAL -> bitmap =
                                    rotateImage(
                                        bitmap, 0f
                                    )!!
                                else -> bitmap =
                                    rotateImage(
                                        bitmap, 0f
                                    )!!
                            }


                            // The log argument calls mkdirs, so this line also creates the temp
                            // folder before the write below; dropping the log would drop that
                            // step.
                            Log.i(
                                "res file",
                                "${tempFile.parentFile?.mkdirs()}  ${tempFile.path}"
                            )
                            FileOutputStream(tempFile).use { out ->
                                bitmap.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    out
                                )
                            }
                            val intent = Intent(
                                this@HomeActivity,
                                BlurActivity::class.java
                            )
                            intent.putExtra(
                                getString(R.string.label_blur_image_image_uri_intent),
                                tempFile.toURI()
                            )

                            startActivity(intent)
                        } catch (e: Exception) {
                            Log.e("error", "home gallery ${e.message}")
                        }

                        // Runs after success or a caught failure, dismissing the dialog on the
                        // main thread.
                        handler.post { hideProgressbar() }
                    }
                    executor.shutdown()

                } else {

                    // This branch runs on the main thread without the dialog; any error is only
                    // logged.
                    try {
                        Log.i("res path 1", result.data?.data?.path!!)
                        Log.i(
                            "res path 2",
                            getFullPathFromContentUri(
                                this@HomeActivity,
                                result.data?.data!!
                            )!!
                        )

                        val pickedFile = File(
                            getFullPathFromContentUri(
                                this@HomeActivity,
                                result.data?.data!!
                            )!!
                        )
                        // overwrite true replaces a temp file with the same one-second name.
                        pickedFile.copyTo(tempFile, true)
                        val intent = Intent(this, BlurActivity::class.java)
                        intent.putExtra(
                            getString(R.string.label_blur_image_image_uri_intent),
                            tempFile.toURI()
                        )
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.e("error", "home gallery ${e.message}")
                    }


                }
            } else {
                Toast.makeText(
                    this@HomeActivity,
                    getString(R.string.label_file_not_exists),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // Load gallery image camera click
    private val resultCameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {

            // The camera wrote its photo to the file named by fileUri, set in openCamera through
            // createImageFile.
            if (Build.MANUFACTURER == "samsung") {
                val executor: ExecutorService = Executors.newSingleThreadExecutor()
                val handler = Handler(Looper.getMainLooper())
                showProgressbar()

                executor.execute {
                    // fileUri is a file URI, so getBitmap reads the captured photo straight
                    // through the content resolver.
                    var bitmap = getBitmap(fileUri)
                    Log.e("MANUFACTURER", " = " + Build.MANUFACTURER)
                    // For a file scheme URI getFullPathFromContentUri returns uri.path, so EXIF is
                    // read from the captured file itself.
                    val ei =
                        ExifInterface(
                            getFullPathFromContentUri(this@HomeActivity, fileUri)!!
                        )
                    val orientation = ei.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )
                    Log.e(
                        "rotation",
                        "=> $orientation"
                    )
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> bitmap =
                            rotateImage(
                                bitmap!!, 90f
                            )!!
                        ExifInterface.ORIENTATION_ROTATE_180 -> bitmap =
                            rotateImage(
                                bitmap!!, 180f
                            )!!
                        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> bitmap =
                            flip(
                                bitmap!!, true, false
                            )!!
                        ExifInterface.ORIENTATION_FLIP_VERTICAL -> bitmap =
                            flip(
                                bitmap!!, false, true
                            )!!
                        ExifInterface.ORIENTATION_ROTATE_270 -> bitmap =
                            rotateImage(
                                bitmap!!, 270f
                            )!!
                        ExifInterface.ORIENTATION_NORMAL -> bitmap =
                            rotateImage(
                                bitmap!!, 0f
                            )!!
                        else -> bitmap =
                            rotateImage(
                                bitmap!!, 0f
                            )!!
                    }

                    // The captured photo is already decoded into memory at this point; this call
                    // deletes it while emptying the folder and sets fileUri to the new output
                    // file.
                    val mFile = createImageFile();

                    FileOutputStream(mFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

                    val intent = Intent(this@HomeActivity, BlurActivity::class.java)
                    intent.putExtra(
                        getString(R.string.label_blur_image_image_uri_intent),
                        mFile.toURI()
                    )
                    startActivity(intent)

                    // The dialog is hidden here only after every step above has completed without
                    // throwing.
                    handler.post { hideProgressbar() }
                }
                executor.shutdown()
            } else {

                val intent = Intent(this, BlurActivity::class.java)
                // On other devices the original capture is passed as a String extra, not a
                // java.net.URI, under the same key, so BlurActivity receives either form.
                intent.putExtra(getString(R.string.label_blur_image_image_uri_intent), fileUri.toString())
                startActivity(intent)
            }

        }
    }

    // Load gallery permission check
    private val resultStoragePermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted)
            // Both initData and openGallery request this permission; whichever asked, a grant
            // loads the gallery list.
            loadGalleryImages()
        else {
            Toast.makeText(this@HomeActivity, getString(R.string.label_permission_denied), Toast.LENGTH_SHORT).show()
        }
    }

    // Camera permission check
    private val resultCameraPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Calling openCamera again now passes its permission check and starts the capture.
            openCamera()
        } else {
            Toast.makeText(this@HomeActivity, getString(R.string.label_permission_denied), Toast.LENGTH_SHORT).show()
        }
    }

    private fun initProgressDialog() {
        // The dialog style and the layout inflated below decide the look; the content has no
        // parent view.
        val builder = AlertDialog.Builder(this, R.style.DialogProgresBar)
        val binding: DialogProgressBarBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_progress_bar, null, false)
        builder.setView(binding.root)

        progressbarDialog = builder.create()
        // Neither the back key nor an outside tap can dismiss it, so only hideProgressbar ends it.
        progressbarDialog.setCancelable(false)
        progressbarDialog.setCanceledOnTouchOutside(false)
    }

    private fun showProgressbar() {

        Log.i("progress", "show")
        progressbarDialog.show()
        // The window exists once show has run, so its background is made transparent after show.
        progressbarDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // FLAG_NOT_TOUCHABLE blocks touches to this screen while loading. Calls are not counted:
        // the search handlers call show twice, and a single hide removes both the dialog and the
        // flag.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgressbar() {
        Log.i("progress", "hide")
        if (progressbarDialog != null)
            progressbarDialog.dismiss()
        // Clearing the flag lets the screen take touches again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }


}

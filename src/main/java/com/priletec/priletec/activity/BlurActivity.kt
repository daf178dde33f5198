/*
 * Lets the user blur parts of a photo: a GPUImageView renders a blurred copy of the image named by
 * imageUri, and the capture is handed to imageViewBlurImage together with the unblurred bitmap,
 * with stroke widths taken from the size seek bars. Blur style buttons, the intensity seek bar and
 * Core filter entries all re-render through one of the GPU* methods, each of which shows the
 * blocking progress dialog, swaps the GPU filter and captures the result 1000 ms later into
 * blurBitmap. Other filter categories come from the Firebase "categories" node; picking one
 * resolves a PNG URL on a worker thread, downloads it to local storage if it is not there yet, and
 * blends it over normalBlurBitmap in applyFilterBlur. The bottom toolbar toggles the blur, erase
 * and filter panels, where showing one hides the other two, and also opens the external image
 * editor, whose result restarts this activity, and the share screen.
 */
package com.priletec.priletec.activity

import alirezat775.lib.downloader.Downloader
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.example.photoscanner.baseclass.BaseIntroActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.priletec.priletec.R
import com.priletec.priletec.adapter.FilterChildAdapter
import com.priletec.priletec.adapter.FilterNameAdapter
import com.priletec.priletec.databinding.ActivityBlurBinding
import com.priletec.priletec.databinding.DialogDownloadProgressBinding
import com.priletec.priletec.databinding.DialogProgressBarBinding
import com.priletec.priletec.databinding.DialogStartOverBinding
import com.priletec.priletec.databinding.DialogSubmitEffectsBinding
import com.priletec.priletec.interface_.OnRecyclerViewChildFilterClick
import com.priletec.priletec.interface_.OnRecyclerViewItemClick
import com.priletec.priletec.model.FilterChildModel
import com.priletec.priletec.model.FilterModel
import com.priletec.priletec.utils.AwsUtil
import com.priletec.priletec.utils.Utils

import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter

import nl.dionsegijn.konfetti.models.Size

class BlurActivity : BaseIntroActivity<ActivityBlurBinding>(),View.OnClickListener {
    private val firebaseDatabase= FirebaseDatabase.getInstance()

    /**
     * Binding of the most recent download dialog; it is replaced on each call to
     * dialogDownloadFilter and is unset until the first download starts.
     */
    lateinit var bindingDialogDownloadProgressBinding: DialogDownloadProgressBinding

    /**
     * Built once in initProgressDialog before its first show, then shared by every showProgressbar
     * and hideProgressbar call.
     */
    lateinit var progressbarDialog: Dialog
    /**
     * Categories from Firebase, cleared and refilled on each data update in snapshot order; the
     * entry at index 0 feeds the default child filter list.
     */
    var filterList = ArrayList<FilterModel>()
    lateinit var filterChildAdapter: FilterChildAdapter
    private lateinit var filterNameAdapter: FilterNameAdapter
    /**
     * Becomes true as soon as the Firebase listener is attached, before any data has arrived, and
     * stays false while there is no connection so a later visit to the filter panel retries.
     */
    var filterDataSet=false
    /**
     * The categories reference and its listener, kept so that onDestroy can detach the listener.
     */
    private var filtersReference:DatabaseReference?=null
    private var filtersListener:ValueEventListener?=null
    /**
     * Replaced by each download, like its binding above.
     */
    lateinit var dialogDownload:Dialog

    /**
     * Latest GPU capture; shown in blur mode, and its width and height set the size of the
     * original image in erase mode.
     */
    var blurBitmap: Bitmap? = null
    /**
     * Set once to the first Gaussian capture; applyFilterBlur always blends over this base, not
     * over later blurs.
     */
    var normalBlurBitmap:Bitmap?=null
    /**
     * The unblurred image decoded from imageUri, shown, scaled, in erase mode.
     */
    private var bitmapOriginal:Bitmap?=null

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the result API requires. On RESULT_OK with a usable edit file it opens a new BlurActivity on
     * the edited file and finishes this one; any other result code does nothing.
     */
    private val editImageLauncher=registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){result->
       if(result.resultCode== Activity.RESULT_OK) {
           if((editFile!=null)&&(editFile!!.totalSpace>0)){
               imageUri= Uri.fromFile(editFile)
               val intent= Intent(this,BlurActivity::class.java)
               intent.putExtra(getString(R.string.label_blur_image_image_uri_intent),imageUri)
               startActivity(intent)
               finish()
           }
           else{
               Log.i("edit","restart")
               onRestart()
           }
       }
    }

    /**
     * Output path given to the editor in editImage and read back by the launcher callback above.
     */
    var editFile:File?=null

    /**
     * Source image Uri from the launching intent; every GPU* method reloads from it, so each new
     * blur starts from the source rather than stacking on the previous one.
     */
    private lateinit var imageUri: Uri

    /**
     * bindView must run before initData, which reads binding, and setListener attaches clicks only
     * after the image and seek bars are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_blur)
        Log.i("edit","init")
        initData()
        setListener()


    }


    override fun onDestroy() {
        // Detaches the categories listener so Firebase updates no longer rebuild adapters for a
        // destroyed activity.
        filtersListener?.let { filtersReference?.removeEventListener(it) }
        super.onDestroy()
    }

    /**
     * Creates and shows the progress dialog before the image loads, wires the drawer and seek
     * bars, then parses imageUri, which initScratchImageView needs, and finally requests the
     * filter categories.
     */
    private fun initData() {
        MobileAds.initialize(this)
        val adRequest=AdRequest.Builder().build()
        binding.adViewBlur.loadAd(adRequest)

        initProgressDialog()
        // Hidden again at the end of initScratchImageView.
        showProgressbar()

        // Rate and share close the drawer after launching; start over leaves it open behind its
        // dialog. Returning true marks the tapped item as selected.
        binding.navigationViewDrawerBlur.setNavigationItemSelectedListener{menuItem->
            when(menuItem.itemId) {
                R.id.item_rate_review -> {
                    rateApp()
                    hideNavigationDrawer()
                }
                R.id.item_share_app -> {
                    shareApp()
                    hideNavigationDrawer()
                }
                R.id.item_start_over -> {
                    dialogStartOver()
                }
            }
            true
        }

        // Blur size maps straight to stroke width, so progress 20 gives width 20.
        binding.seekBarBlurSize.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.imageViewBlurImage.setStrokeWidth(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // Erase size is doubled, so progress 15 gives width 30; showEraseItem applies the same
        // factor.
        binding.seekBarEraseSize.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.imageViewBlurImage.setStrokeWidth(progress*2)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

         // Picks the blur by which style indicator is visible, checking 1, then 2, then 4; with
         // style 3 or 5 selected, intensity changes are ignored. Each progress change starts a
         // full re-render with its own progress dialog and delayed capture, so dragging queues
         // several.
         binding.seekBarBlurIntensity.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(binding.imageViewBlurStyleBackground1.isVisible ){
                    GPUGaussianBlur(binding.seekBarBlurIntensity.progress.toFloat())
                }
                else  if(binding.imageViewBlurStyleBackground2.isVisible ){
                    GPUPixelationBlur(binding.seekBarBlurIntensity.progress.toFloat())
                }
                else  if(binding.imageViewBlurStyleBackground4.isVisible ){
                    GPUBoxBlur(binding.seekBarBlurIntensity.progress.toFloat())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })



        val extras: Bundle? = intent.extras
        // With no extras, the null value's toString gives the text "null", which is then parsed as
        // the Uri.
        imageUri = Uri.parse(extras?.get(getString(R.string.label_blur_image_image_uri_intent)).toString())

        initScratchImageView()
        getFiltersData()
    }//end of initData


    /**
     * Returns null when the resolver gives no stream or the data cannot be decoded; use closes the
     * stream either way.
     */
    private fun getBitmap(selectedImage: Uri): Bitmap? {
        val input = contentResolver.openInputStream(selectedImage)
        return input?.use { BitmapFactory.decodeStream(it) }
    }

    /**
     * Loads the image into the GPU view with a Gaussian filter, then after 1000 ms captures it as
     * the first blur, hides the GPU view and hands the capture to imageViewBlurImage, which was
     * already initialised with the original bitmap in the try block.
     */
    private fun initScratchImageView() {
        Log.i("init","1")
        binding.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
        binding.gpuImageView.setImage(getBitmap(imageUri))
        Log.i("init","2")

        // Gaussian filter with its default settings; this capture becomes both blurBitmap and
        // normalBlurBitmap.
        binding.gpuImageView.filter=GPUImageGaussianBlurFilter()
        Handler(Looper.getMainLooper()).postDelayed({
            blurBitmap=binding.gpuImageView.capture()
            binding.gpuImageView.visibility=View.GONE
            // Both fields refer to the same bitmap object until a later blur replaces blurBitmap.
            normalBlurBitmap = blurBitmap
            Log.i("init","4")

            binding.imageViewBlurImage.setImageBitmap(blurBitmap)
            // Stroke width starts at the blur size seek bar's value, matching blur mode.
            binding.imageViewBlurImage.setStrokeWidth(binding.seekBarBlurSize.progress)
            val snackbar = Snackbar.make(binding.root, getString(R.string.welcome_toast), Snackbar.LENGTH_SHORT)

            val sbView = snackbar.view
            // The snackbar's text and the snackbar itself are centered on screen rather than
            // docked at the bottom.
            val textView = sbView.findViewById<TextView>(R.id.snackbar_text) as TextView
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            val params = sbView.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER
            params.width =FrameLayout.LayoutParams.WRAP_CONTENT
            sbView.layoutParams = params
            snackbar.show()
            // The bottom toolbar appears only once the first blur exists, so its panels never see
            // a null blurBitmap.
            binding.linearLayoutBottomBlur.visibility=View.VISIBLE

        },1000)

        try {
            bitmapOriginal=getBitmap(imageUri)
            Log.i("init","3")

            Log.i("ScratchRatio", "${bitmapOriginal?.width} ${bitmapOriginal?.height} ${binding.imageViewBlurImage.width} ${binding.imageViewBlurImage.height}")

            val layoutParams =
                binding.gpuImageView.layoutParams as ConstraintLayout.LayoutParams
            // Sizes the GPU view to the image's aspect, for example a 4000x3000 bitmap gives
            // "4000:3000"; a failed decode gives "null:null".
            layoutParams.dimensionRatio = "${bitmapOriginal?.width}:${bitmapOriginal?.height}"


            // Gives the drawing view the unblurred bitmap plus the view and layout it works
            // within.
            binding.imageViewBlurImage.init(bitmapOriginal, binding.imageViewBlurImage,binding.constraintLayoutBlur)


        }
        catch (e:Exception){
            Log.e("res", "Blur Error getBitmap " + e.message)
        }
        // Runs right after the synchronous steps, about 1000 ms before the delayed capture, so
        // touches return while the toolbar is still hidden.
        hideProgressbar()

}
    /**
     * Asks for confirmation, then opens HomeActivity with CLEAR_TOP, so if HomeActivity is already
     * in the task the activities above it, this one included, are finished.
     */
    private fun dialogStartOver() {
        val builder = AlertDialog.Builder(this, R.style.Dialog)
        val binding: DialogStartOverBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.dialog_start_over, null, false
        )
        builder.setView(binding.root)
        val alertDialog = builder.create()

        binding.textViewDialogStartOverCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        binding.textViewDialogStartOverOk.setOnClickListener {
            alertDialog.dismiss()
            val intent=Intent(this,HomeActivity::class.java)
            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)

        }

        alertDialog.show()

        val displayMetrics = DisplayMetrics()
        // From Android R on, the activity's display gives real metrics; earlier versions read the
        // window manager's default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            display?.getRealMetrics(displayMetrics)
        }
        else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        val width = displayMetrics.widthPixels
        val window: Window? = alertDialog.window
        // Dialog width is 80% of the screen width, for example 1080 px gives 864 px; height wraps
        // content.
        window?.setLayout((width - 0.2 * width).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)

    }
    /**
     * Attaches a value listener only when a connection is present; otherwise it shows a toast and
     * leaves filterDataSet false.
     */
    private fun getFiltersData() {
        val reference=firebaseDatabase.getReference("categories")
        if(isInternetAvailable(this)) {
            // addValueEventListener stays attached until onDestroy, so onDataChange can run again
            // whenever the categories node changes, not just once; each run rebuilds the list.
            filtersReference=reference
            filtersListener=reference.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Clearing first keeps repeated callbacks from appending duplicate categories.
                    filterList.clear()
                    for(categorySnapshot in snapshot.children){
                        var childFilterList=ArrayList<FilterChildModel>()
                        // A missing "name" child gives the text "null" as the category name, and
                        // the same holds for each filter field below.
                        val filterName=categorySnapshot.child("name").value.toString()
                        val childDataSnapshot=categorySnapshot.child("filters")
                        for(filterSnapshot in childDataSnapshot.children){
                            // Fields are read from the keys "className", "name", "thumb_url" and
                            // "opaciy", spelled exactly as stored.
                            childFilterList.add(FilterChildModel(filterSnapshot.child("className").value.toString(),
                                filterSnapshot.child("name").value.toString(),
                                filterSnapshot.child("thumb_url").value.toString(),
                                filterSnapshot.child("opaciy").value.toString()))
                        }
                        var filterItem:FilterModel
                        // For the "Core" category two entries are dropped: removeAt(1) shifts the
                        // list, so removeAt(3) removes what was index 4, turning [a,b,c,d,e,f]
                        // into [a,c,d,f]. Core therefore needs at least five filters, or removeAt
                        // throws IndexOutOfBoundsException.
                        if(filterName=="Core"){
                            childFilterList.removeAt(1)
                            childFilterList.removeAt(3)
                            // Only Core is built with the extra true argument.
                            filterItem= FilterModel(filterName,childFilterList,true)
                        }
                        else{
                             filterItem= FilterModel(filterName,childFilterList)
                        }
                        filterList.add(filterItem)

                    }
                   // Adapters are rebuilt from scratch on every update.
                   setFilterItemRecyclerView()

                }

                override fun onCancelled(error: DatabaseError) {
                    Log.i("firebase error",error.message)
                }

            })
            // Set right after attaching, so showFilterItem opens the panel even before the first
            // snapshot arrives.
            filterDataSet=true
        }
        else{
            Toast.makeText(this, getString(R.string.label_no_internet), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The name list switches the child list by matching category name; the first category's
     * children are shown by default, so filterList must not be empty here.
     */
    private fun setFilterItemRecyclerView() {
        filterNameAdapter= FilterNameAdapter(this, filterList, object : OnRecyclerViewItemClick {
            override fun onItemClick(name: String) {
                // Every category whose name matches rebuilds the child adapter, so with duplicate
                // names the last match is the one left showing.
                for (filter in filterList){
                    if(name==filter.filterName){
                        for(item in filter.filterChild){
                                // Clears the selection flags on the category's children before its
                                // list is shown again.
                                item.filterSelected=false
                        }
                        filterChildAdapter= FilterChildAdapter(this@BlurActivity, filter.filterChild, FilterChildClickListener(this@BlurActivity, filter))
                        binding.recyclerViewBlurFilterChild.adapter=filterChildAdapter
                    }
                }
            }
        })
        binding.recyclerViewBlurFilterName.adapter=filterNameAdapter
        // Clicks in this default list are always passed on with "Core" as the parent name,
        // whichever category sits at index 0.
        filterChildAdapter= FilterChildAdapter(this, filterList[0].filterChild, object :OnRecyclerViewChildFilterClick{
            override fun onItemClick(className: String, filterName: String,opacity:String) {
                childFilterClick(className,"Core",filterName)
            }
        })
        binding.recyclerViewBlurFilterChild.adapter=filterChildAdapter
    }

    /**
     * Core names run a local GPU blur at the current intensity, and a name outside the four listed
     * does nothing. Any other parent resolves a URL for "Effects/<parent>/<child>.png" on a worker
     * thread, then on the main thread applies the cached file or starts a download into that
     * file's path.
     */
    fun childFilterClick(className: String,parentFilterName:String, childFilterName: String) {
        if (parentFilterName =="Core"){
            when(childFilterName){
                "Blur"->{
                    GPUGaussianBlur(binding.seekBarBlurIntensity.progress.toFloat())
                }
                "Box Blur"->{
                    GPUBoxBlur(  binding.seekBarBlurIntensity.progress.toFloat())
                }
                "Pixellate"->{
                    GPUPixelationBlur(  binding.seekBarBlurIntensity.progress.toFloat())
                }
                "Zoom Blur"->{
                    GPUZoomBlur()
                }
            }

        }
        else{
            // Posts the result back to the main looper, since views and dialogs are touched there.
            val handler= Handler(Looper.getMainLooper())
            // Each non-Core click creates a single-thread executor for one URL lookup, shut down
            // once that lookup is queued.
            val executor= Executors.newSingleThreadExecutor()
            showProgressbar()
            executor.execute {
                // The URL lookup runs on the executor thread, off the main thread.
                val mediaUrl = AwsUtil.getUrl(this, "Effects/$parentFilterName/$childFilterName.png")
                handler.post {
                    // With a cached file the progress dialog stays up until applyFilterBlur's
                    // delayed capture hides it.
                    if(isFileAvailable(childFilterName)){
                        val file=createFilterImage(childFilterName)
                        applyFilterBlur(file,className)
                    }
                    else{
                        // The spinner gives way to the download dialog; the target path is the
                        // same one isFileAvailable checks, so the next click on this filter finds
                        // the file.
                        hideProgressbar()
                        Log.i("downloder","start")
                        val file = createFilterImage(childFilterName)
                        val downloader = Downloader.Builder(this, mediaUrl)
                            .downloadListener(BlurDownloadListener(this, file, className)).build()
                        downloader.download()
                       dialogDownloadFilter(downloader)
                    }
                }
            }
            // shutdown only stops new tasks; the lookup already queued still runs to completion.
            executor.shutdown()
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside touches; its cancel button stops the
     * download and closes it.
     */
    private fun dialogDownloadFilter(downloader: Downloader) {
        val builder = AlertDialog.Builder(this, R.style.DialogProgresBar)
        bindingDialogDownloadProgressBinding= DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.dialog_download_progress, null, false
        )
        builder.setView(bindingDialogDownloadProgressBinding.root)
        dialogDownload= builder.create()
        dialogDownload.setCancelable(false)
        dialogDownload.setCanceledOnTouchOutside(false)

        bindingDialogDownloadProgressBinding.buttonCancelDialogDownload.setOnClickListener {
            downloader.cancelDownload()
            dialogDownload.dismiss()
        }


        dialogDownload.show()
        dialogDownload.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Names files "IMG_" plus a second-resolution timestamp and ".jpg", so two calls in the same
     * second give the same path. Up to Android N the folder comes from Utils, later from
     * "tempimages" in internal storage; the folder is not created here.
     */
    private fun createTempFile():File{
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val internalFile= File(this.filesDir,"tempimages")

       return if(Build.VERSION.SDK_INT<= Build.VERSION_CODES.N){
            File(Utils(this).TEMP_IMAGE_PATH,"IMG_" + timeStamp + ".jpg")
        } else{
            File(internalFile,"IMG_"+ timeStamp + ".jpg")
        }
    }
    /**
     * Re-initialises the drawing view, writes normalBlurBitmap to a temp JPEG, loads it into the
     * GPU view with the chosen blend filter over the downloaded overlay, then captures the result
     * 100 ms later as the new blurBitmap.
     */
    internal fun applyFilterBlur(file: File,className: String) {

        // Passes a bitmap drawn from the view's current content as its new base.
        binding.imageViewBlurImage.init(binding.imageViewBlurImage.drawToBitmap(), binding.imageViewBlurImage, binding.constraintLayoutBlur)
        binding.imageViewBlurImage.onsizeChange()
        binding.imageViewBlurImage.setStrokeWidth(binding.seekBarBlurSize.progress)
        val fileCreate=createTempFile()
        // JPEG at quality 100; if normalBlurBitmap is null nothing is written and the file is left
        // empty.
        FileOutputStream(fileCreate).use { outputStream->
            normalBlurBitmap?.compress(Bitmap.CompressFormat.JPEG,100,outputStream)
        }
        // The GPU view reads the file, so the blend sits over the first Gaussian blur rather than
        // over the latest blurBitmap.
        binding.gpuImageView.setImage(fileCreate)
        // The three class names match GPUImage blend filters; any other name leaves the previous
        // filter on the GPU view. Each branch throws if the overlay file cannot be decoded.
        when(className){
            "GPUImageOverlayBlendFilter"->{
                val uri = Uri.fromFile(file)
                val overlayBitmap=getBitmap(uri)!!
                val blendFilter =
                    GPUImageOverlayBlendFilter()
                blendFilter.bitmap = overlayBitmap
                binding.gpuImageView.filter=blendFilter
            }
            "GPUImageSoftLightBlendFilter"->{
                val blendFilter =
                    GPUImageSoftLightBlendFilter()
                val uri = Uri.fromFile(file)
                val overlayBitmap=getBitmap(uri)!!
                blendFilter.bitmap = overlayBitmap
                binding.gpuImageView.filter=blendFilter
            }
            "GPUImageScreenBlendFilter"->{
                val blendFilter =
                    GPUImageScreenBlendFilter()
                val uri = Uri.fromFile(file)
                val overlayBitmap=getBitmap(uri)!!
                blendFilter.bitmap = overlayBitmap
                binding.gpuImageView.filter=blendFilter
            }
        }


        // A shorter wait than the GPU* methods' 1000 ms before reading the rendered result; this
        // is where the progress dialog shown in childFilterClick closes.
        Handler(Looper.getMainLooper()).postDelayed({
            blurBitmap=binding.gpuImageView.capture()
            binding.imageViewBlurImage.setImageBitmap(blurBitmap)
            hideProgressbar()

        },100)


    }

    /**
     * Must build the same path as isFileAvailable, or downloaded filters would never be found
     * again; a null name gives "null.png".
     */
    private fun createFilterImage(fileName: String?): File {
        val filterFolder= File(this.filesDir,"filters")

        return if(Build.VERSION.SDK_INT<= Build.VERSION_CODES.N){
            File(Utils(this).FILTER_IMAGE_PATH,fileName+ ".png")
        } else{
            File(filterFolder,fileName+ ".png")
        }
    }

    /**
     * True only if the PNG for this name exists in the version-dependent filters folder.
     */
    private fun isFileAvailable(fileName:String?):Boolean{
        val filterFolder= File(this.filesDir,"filters")

        val filterFile= if(Build.VERSION.SDK_INT<= Build.VERSION_CODES.N){
            File(Utils(this).FILTER_IMAGE_PATH,"$fileName.png")
        } else{
            File(filterFolder,"$fileName.png")
        }
        return filterFile.exists()
    }

    /**
     * From Android M on it inspects the active network's capabilities, earlier the legacy network
     * type. Only Wi-Fi, cellular and Ethernet count, so a network reporting none of these, or no
     * active network, gives false; it checks the transport, not whether the internet is actually
     * reachable.
     */
    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false
            return when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION")
            return when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> true
                ConnectivityManager.TYPE_MOBILE -> true
                ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        }
    }
    private fun shareApp() {
        // SENDTO with a mailto: Uri limits the chooser to email apps; the body is the hashtag
        // text, a blank line, then the store URL base followed by the package name.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.putExtra (Intent.EXTRA_SUBJECT, getString(R.string.label_hash_photoblur))
        emailIntent.putExtra (Intent.EXTRA_TEXT, getString(R.string.label_hash_photoblur)+"\n"+"\n"+
                getString(R.string.label_url_2_rate)+ "com.priletec.priletec")
        emailIntent.data=Uri.parse("mailto:")
        startActivity(Intent.createChooser(emailIntent,getString(R.string.label_share_app_message)))
    }
    /**
     * Tries the first store URL and falls back to the second if no app can handle it.
     */
    private fun rateApp() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.label_url_1_rate) + "com.priletec.priletec")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.label_url_2_rate) + "com.priletec.priletec")))
        }
    }
    /**
     * Non-cancelable, so only hideProgressbar closes it.
     */
    private fun initProgressDialog() {
        val builder = AlertDialog.Builder(this, R.style.DialogProgresBar)
        val binding: DialogProgressBarBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.dialog_progress_bar, null, false
        )
        builder.setView(binding.root)
        progressbarDialog = builder.create()
        progressbarDialog.setCancelable(false)
        progressbarDialog.setCanceledOnTouchOutside(false)

    }
    /**
     * Besides the dialog, FLAG_NOT_TOUCHABLE stops the activity window from receiving touches, so
     * every show needs a matching hideProgressbar or the screen stays frozen.
     */
    private fun showProgressbar() {
        Log.i("progress","show")
        progressbarDialog.show()
        progressbarDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val flag=WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        window.setFlags(flag,flag)


    }
    private fun hideProgressbar() {
        Log.i("progress","hide")
        progressbarDialog.dismiss()
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)


    }
    private fun showNavigationDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }
    private fun hideNavigationDrawer() {
       binding.drawerLayout.closeDrawer(GravityCompat.START)
    }
    /**
     * Re-initialises the drawing view from its current content, puts the latest blur back and
     * restores the blur stroke width, then hides the other two panels.
     */
    private fun showBlurItem(){

        binding.imageViewBlurImage.init(binding.imageViewBlurImage.drawToBitmap(), binding.imageViewBlurImage, binding.constraintLayoutBlur)
        binding.imageViewBlurImage.onsizeChange()

        binding.imageViewBlurImage.setImageBitmap(blurBitmap)

            binding.imageViewBlurImage.setStrokeWidth(binding.seekBarBlurSize.progress)
        binding.constraintLayoutBlurItem.visibility=View.VISIBLE
        binding.imageViewBlurBlur.isSelected=true
        hideEraseItem()
        hideFilterItem()
    }
    private fun hideBlurItem() {
        binding.constraintLayoutBlurItem.visibility=View.GONE
        binding.imageViewBlurBlur.isSelected=false

    }

    /**
     * Shows the original scaled, without filtering, to blurBitmap's size, for example a 4000x3000
     * source into a 1080x810 capture, so it lines up with the blur. Both bitmaps must be set,
     * which holds once the first capture has run.
     */
    private fun showEraseItem(){
        binding.imageViewBlurImage.init(binding.imageViewBlurImage.drawToBitmap(), binding.imageViewBlurImage, binding.constraintLayoutBlur)
        binding.imageViewBlurImage.onsizeChange()
        binding.imageViewBlurImage.setImageBitmap(Bitmap.createScaledBitmap(bitmapOriginal!!,
            blurBitmap!!.width,blurBitmap!!.height,false))
        binding.imageViewBlurImage.setStrokeWidth(binding.seekBarEraseSize.progress*2)
        binding.constraintLayoutEraseItems.visibility=View.VISIBLE
        binding.imageViewBlurErase.isSelected=true
        hideBlurItem()
        hideFilterItem()
    }

    private fun hideEraseItem() {
        binding.constraintLayoutEraseItems.visibility=View.GONE
        binding.imageViewBlurErase.isSelected=false

    }

    /**
     * Retries the Firebase load if it never started; the panel opens only once a listener is
     * attached.
     */
    private fun showFilterItem(){
        binding.imageViewBlurImage.setStrokeWidth(binding.seekBarBlurSize.progress)
        if (!filterDataSet) getFiltersData()
        if(filterDataSet) {
            binding.constraintLayoutFilterItems.visibility=View.VISIBLE
        }
        binding.imageViewBlurFilter.isSelected=true
        hideBlurItem()
        hideEraseItem()

    }
    private fun hideFilterItem() {
        binding.constraintLayoutFilterItems.visibility=View.GONE
        binding.imageViewBlurFilter.isSelected=false

    }
    /**
     * Closes all panels, writes the drawing view's current content to a new JPEG at quality 100
     * and opens ShareActivity with that file's Uri.
     */
    private fun showShare(){
        hideBlurItem()
        hideEraseItem()
        hideFilterItem()
        val tempFile=createImageFile()
        var outputStream: FileOutputStream? = null
        try {
            outputStream= FileOutputStream(tempFile)
            binding.imageViewBlurImage.drawToBitmap().compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
        catch (e:Exception){
            e.printStackTrace()
            // Nothing is shared from a file that could not be written.
            return
        }
        finally {
            outputStream?.close()
        }

        val intent= Intent(this,ShareActivity::class.java)
        intent.putExtra(getString(R.string.label_share_image_image_uri_intent),Uri.fromFile(tempFile))
        startActivity(intent)

        // Puts back the share button's normal icon once ShareActivity has been started.
        binding.imageViewBlurShare.setImageResource(R.drawable.share)
    }
    /**
     * Same naming and folder rule as createTempFile.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val internalFile= File(this.filesDir,"tempimages")

        return if(Build.VERSION.SDK_INT<= Build.VERSION_CODES.N){
            File(Utils(this).TEMP_IMAGE_PATH,"IMG_" + timeStamp + ".jpg")
        } else{
            File(internalFile,"IMG_"+ timeStamp + ".jpg")
        }

    }
    /**
     * Style, size and intensity sub-panels are exclusive: showing one hides the other two.
     */
    private fun showBlurStyle(){
        binding.constraintLayoutBlurStyles.visibility=View.VISIBLE
        hideBlurSize()
        hideBlurIntensity()
    }
    private fun hideBlurStyle() {
        binding.constraintLayoutBlurStyles.visibility=View.GONE

    }
    private fun showBlurSize(){
        binding.constraintLayoutBlurSize.visibility=View.VISIBLE
        hideBlurStyle()
        hideBlurIntensity()
    }
    private fun hideBlurSize() {
        binding.constraintLayoutBlurSize.visibility=View.GONE

    }
    private fun showBlurIntensity(){
        binding.constraintLayoutBlurIntensity.visibility=View.VISIBLE
        hideBlurStyle()
        hideBlurSize()
    }
    private fun hideBlurIntensity() {

        binding.constraintLayoutBlurIntensity.visibility=View.GONE

    }
    /**
     * Closes the panels and launches the editor with imageUri's path as input and a new temp file
     * as output; the launcher callback picks up the result.
     */
    private fun editImage(){
        hideBlurItem()
        hideEraseItem()
        hideFilterItem()
        editFile=createTempFile()
       val intent=ImageEditorIntentBuilder(this,imageUri.path,editFile?.path).withAddText()
               .withPaintFeature()
               .withFilterFeature()
               .withCropFeature()
               .withRotateFeature()
               .withSaturationFeature()
               .withBeautyFeature()
               .withStickerFeature()
               .withBrightnessFeature()
               .forcePortrait(true)
               .setSupportActionBarVisibility(false)
               .build()
        // Throws if imageUri has no path.
        Log.i("edit uri",imageUri.path!!)
        editImageLauncher.launch(intent)

    }


    /**
     * Hides all five style indicators and shows only the chosen one, which the intensity seek bar
     * later reads to pick its blur, then re-renders with that style.
     */
    private fun selectBlurStyle(imageId:Int){
        Log.i("res intensity",binding.seekBarBlurIntensity.progress.toString())

        binding.imageViewBlurStyleBackground1.visibility=View.GONE
        binding.imageViewBlurStyleBackground2.visibility=View.GONE
        binding.imageViewBlurStyleBackground3.visibility=View.GONE
        binding.imageViewBlurStyleBackground4.visibility=View.GONE
        binding.imageViewBlurStyleBackground5.visibility=View.GONE
        when(imageId){
            R.id.imageViewBlurStyle1->{
                binding.imageViewBlurStyleBackground1.visibility=View.VISIBLE
                GPUGaussianBlur(binding.seekBarBlurIntensity.progress.toFloat())
            }
            R.id.imageViewBlurStyle2->{
                binding.imageViewBlurStyleBackground2.visibility=View.VISIBLE
                GPUPixelationBlur(binding.seekBarBlurIntensity.progress.toFloat())
            }
            R.id.imageViewBlurStyle3->{
                binding.imageViewBlurStyleBackground3.visibility=View.VISIBLE
                GPUZoomBlur()
            }
            R.id.imageViewBlurStyle4->{
                binding.imageViewBlurStyleBackground4.visibility=View.VISIBLE
                GPUBoxBlur(binding.seekBarBlurIntensity.progress.toFloat())
            }
            R.id.imageViewBlurStyle5->{
                binding.imageViewBlurStyleBackground5.visibility=View.VISIBLE
                GPUBilateralBlur()
            }
        }

    }
    /**
     * Re-initialises the drawing view from its current content, reloads the source image with a
     * Gaussian filter built from the intensity, and after 1000 ms captures it into blurBitmap and
     * shows it. The other GPU* methods follow the same steps with their own filter.
     */
    private fun GPUGaussianBlur(intensity:Float){
        showProgressbar()
        binding.imageViewBlurImage.init(binding.imageViewBlurImage.drawToBitmap(), binding.imageViewBlurImage, binding.constraintLayoutBlur)
        binding.imageViewBlurImage.onsizeChange()
            binding.imageViewBlurImage.setStrokeWidth(binding.seekBarBlurSize.progress)
        binding.gpuImageView.setImage(imageUri)
        binding.gpuImageView.filter=GPUImageGaussianBlurFilter(intensity)
        Handler(Looper.getMainLooper()).postDelayed({
            blurBitmap=binding.gpuImageView.capture()
            binding.imageViewBlurImage.setImageBitmap(blurBitmap)
            hideProgressbar()

        },1000)


    }
    private fun GPUPixelationBlur(intensity:Float){
        showProgressbar()
        binding.imageViewBlurImage.init(binding.imageViewBlurImage.drawToBitmap(), binding.imageViewBlurImage, binding.constraintLayoutBlur)
        binding.imageViewBlurImage.onsizeChange()
            binding.imageViewBlurImage.setStrokeWidth(binding.seekBarBlurSize.progress)
        binding.gpuImageView.setImage(imageUri)
        val pixelBlur=GPUImagePixelationFilter()
        // Intensity at or below 2 uses pixel size 4; above that the size is doubled, so 10 gives
        // 20.
        if (intensity<=2)
            pixelBlur.setPixel(4F)
        else
            pixelBlur.setPixel(intensity*2)
        binding.gpuImageView.filter= pixelBlur
        Handler(Looper.getMainLooper()).postDelayed({
            blurBitmap=binding.gpuImageView.capture()
            binding.imageViewBlurImage.setImageBitmap(blurBitmap)
            hideProgressbar()

        },1000)
    }
    private fun GPUZoomBlur(){
        showProgressbar()
        binding.imageViewBlurImage.init(binding.imageViewBlurImage.drawToBitmap(), binding.imageViewBlurImage, binding.constraintLayoutBlur)
        binding.imageViewBlurImage.onsizeChange()
            binding.imageViewBlurImage.setStrokeWidth(binding.seekBarBlurSize.progress)
        binding.gpuImageView.setImage(imageUri)
        // Zoom blur uses the filter's defaults and ignores intensity.
        binding.gpuImageView.filter= GPUImageZoomBlurFilter()
        Handler(Looper.getMainLooper()).postDelayed({
            blurBitmap=binding.gpuImageView.capture()
            binding.imageViewBlurImage.setImageBitmap(blurBitmap)
            hideProgressbar()

        },1000)
    }
    private fun GPUBoxBlur(intensity:Float){
        showProgressbar()
        binding.imageViewBlurImage.init(binding.imageViewBlurImage.drawToBitmap(), binding.imageViewBlurImage, binding.constraintLayoutBlur)
        binding.imageViewBlurImage.onsizeChange()
            binding.imageViewBlurImage.setStrokeWidth(binding.seekBarBlurSize.progress)
        binding.gpuImageView.setImage(imageUri)
        binding.gpuImageView.filter= GPUImageBoxBlurFilter(intensity)
        Handler(Looper.getMainLooper()).postDelayed({
            blurBitmap=binding.gpuImageView.capture()
            binding.imageViewBlurImage.setImageBitmap(blurBitmap)
            hideProgressbar()
        },1000)
    }
    private fun GPUBilateralBlur(){
        showProgressbar()
        binding.imageViewBlurImage.init(binding.imageViewBlurImage.drawToBitmap(), binding.imageViewBlurImage, binding.constraintLayoutBlur)
        binding.imageViewBlurImage.onsizeChange()
            binding.imageViewBlurImage.setStrokeWidth(binding.seekBarBlurSize.progress)
        binding.gpuImageView.setImage(imageUri)
        // Uses a fixed 0f argument, independent of the intensity seek bar.
        binding.gpuImageView.filter= GPUImageBilateralBlurFilter(0f)
        Handler(Looper.getMainLooper()).postDelayed({
            blurBitmap=binding.gpuImageView.capture()
            binding.imageViewBlurImage.setImageBitmap(blurBitmap)
            hideProgressbar()
        },1000)
    }
    /**
     * Shows the submit-effects dialog; its button opens the URL from resources with ACTION_VIEW
     * and closes the dialog.
     */
    private fun dialogSubmitEffects() {
        val builder = AlertDialog.Builder(this, R.style.DialogSubmitEffect)
        val binding: DialogSubmitEffectsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.dialog_submit_effects, null, false
        )
        builder.setView(binding.root)

        val dialog=builder.create()
        binding.imageViewDialogSubmitEffectBack.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonDialogSubmitEffetsSubmitEffects.setOnClickListener {
            val intent=Intent(Intent.ACTION_VIEW)
            intent.data=Uri.parse(getString(R.string.label_submit_effects_url))
            startActivity(intent)
            dialog.dismiss()

        }
        // Confetti starts from the show listener, so it begins once the dialog is displayed.
        dialog.setOnShowListener{
            dialogSubmitEffectsKonfetti(binding)
        }
        dialog.show()

    }
    private fun dialogSubmitEffectsKonfetti(binding: DialogSubmitEffectsBinding) {
        binding.konfettiView.build()
            .addColors(Color.YELLOW,Color.GREEN, Color.MAGENTA, Color.RED, Color.LTGRAY,Color.BLUE)
            .setDirection(0.0, 359.0)
            .setSpeed(0.2f, 0.3f)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .addSizes(Size(7, 3f))
            .setPosition(-50f, binding.konfettiView.width + 50f, -50f, -50f)
            .streamFor(50, 5_000_000L)
    }
    /**
     * Routes all fifteen clickable views to onClick.
     */
    private fun setListener() {
        binding.imageViewBlurMenu.setOnClickListener(this)
        binding.imageViewBlurPresent.setOnClickListener(this)
        binding.imageViewBlurBlur.setOnClickListener(this)
        binding.imageViewBlurErase.setOnClickListener(this)
        binding.imageViewBlurFilter.setOnClickListener(this)
        binding.imageViewBlurEdit.setOnClickListener(this)
        binding.imageViewBlurShare.setOnClickListener(this)
        binding.textViewBlurStyle.setOnClickListener(this)
        binding.textViewBlurSize.setOnClickListener(this)
        binding.textViewBlurIntensity.setOnClickListener(this)

        binding.imageViewBlurStyle1.setOnClickListener(this)
        binding.imageViewBlurStyle2.setOnClickListener(this)
        binding.imageViewBlurStyle3.setOnClickListener(this)
        binding.imageViewBlurStyle4.setOnClickListener(this)
        binding.imageViewBlurStyle5.setOnClickListener(this)


    }






    /**
     * The three toolbar buttons toggle their panels by the button's selected state; the style
     * buttons all pass their own id to selectBlurStyle.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.imageViewBlurMenu ->{
                showNavigationDrawer()
            }
            R.id.imageViewBlurPresent ->{
             dialogSubmitEffects()
            }
            R.id.imageViewBlurBlur->{
                if(binding.imageViewBlurBlur.isSelected){
                    hideBlurItem()
                }
                else{

                    showBlurItem()
                }

            }
            R.id.imageViewBlurErase->{
                if(binding.imageViewBlurErase.isSelected){
                    hideEraseItem()
                }
                else{
                    showEraseItem()
                }

            }
            R.id.imageViewBlurFilter->{
                if(binding.imageViewBlurFilter.isSelected) {
                    hideFilterItem()
                }
                else {
                    showFilterItem()
                }

            }
            R.id.imageViewBlurEdit->{
                editImage()
            }
            R.id.imageViewBlurShare->{
               showShare()
            }
            R.id.textViewBlurStyle->{
                showBlurStyle()
            }
            R.id.textViewBlurSize->{
                showBlurSize()
            }
            R.id.textViewBlurIntensity->{
                showBlurIntensity()
            }
            R.id.imageViewBlurStyle1->{
                selectBlurStyle(view.id)
            }
            R.id.imageViewBlurStyle2->{
                selectBlurStyle(view.id)
            }
            R.id.imageViewBlurStyle3->{
                selectBlurStyle(view.id)
            }
            R.id.imageViewBlurStyle4->{
                selectBlurStyle(view.id)
            }
            R.id.imageViewBlurStyle5->{
                selectBlurStyle(view.id)
            }
        }
    }

}

package com.myapp.Merry.Christmas.WallpapersHd;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo index screen. Shows the gallery thumbnails in a grid and offers set-as-wallpaper and share
 * actions from a long-press menu.
 */
public class Gallery113148 extends AndromoActivity implements PhotoClickListener {

    /**
     * Layout modes for the photo index.
     */
    private static final int LAYOUT_GRID = 1;
    private static final int LAYOUT_LIST = 0;
    /**
     * Fixed at LAYOUT_GRID here; onCreate turns it into a layout manager, and only grid mode adds
     * the spacing decoration.
     */
    private int layoutMode = LAYOUT_GRID;

    /**
     * Helper used to check whether the parent activity is reachable.
     */
    private static AndromoActivity.NavigationHelper navigator = new NavigationHelper();

    /**
     * Permission request codes.
     */
    private static final int WALLPAPER_REQUEST = 2;
    /**
     * Holds the code sent with a permission request from the rationale dialog, so the result
     * arrives under WALLPAPER_REQUEST.
     */
    int permissionRequestCode;

    /**
     * Flag indicating support for setting wallpapers, set on class load.
     */
    private static boolean canSetWallpaper = !DeviceFeatures.isRestrictedDevice();

    /**
     * Flag indicating support for sharing.
     */
    private static boolean canShare = true;

    /**
     * The position of the element the user chose to perform a context menu action on.
     */
    private int pendingPosition;
    /**
     * Resolved accent color to use in this activity.
     */
    int accentColor = -1;

    private int lastPosition = -1;

    // Reference to the RecyclerView widget on the UI
        protected RecyclerView recyclerView;
        PhotoAdapter adapter;
        protected RecyclerView.LayoutManager layoutManager;

    /**
     * The directory that content files live in, at the root of the assets directory.
     */
    static final String CONTENT_DIR = "Gallery113148/gallery_0/";

    /**
     * Set while a wallpaper is being applied directly, so its confirmation can be shown.
     */
    private boolean wallpaperPending = false;

    /**
     * Receiver used to deliver confirmation the wallpaper was successfully set.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

    /**
     * Both values are computed once in onCreate from the display size and then handed to the
     * adapter as the thumbnail size.
     */
    private int columnWidth = 0;
    private int spanCount = 0;

    /**
     * Copies the image at the given position into the public pictures folder and notifies the media scanner
     * so it becomes visible.
     *
     * @param position position of the image to save
     * @param asWallpaper true -> saving to be a wallpaper; false -> saving to be an image
     * @return the Uri that points to the saved file or null if it couldn't be saved
     */
    private Uri saveWallpaperImage(int position, boolean asWallpaper) {

        // Asset path made of CONTENT_DIR plus the entry from the photo_files array, or "" when
        // that entry is empty.
        String wallpaperPath = getPhotoPath(position);
        if (wallpaperPath != "") {
            Uri contentProviderUri = Uri.parse(wallpaperPath);
            if (contentProviderUri != null) {

                // Retrieve source file extension, if it exists.
                String shareUriSource = contentProviderUri.getLastPathSegment();
                // The extension keeps its dot, e.g. "snow.jpg" gives ".jpg".
                String shareFileExtension = shareUriSource.substring(shareUriSource.lastIndexOf("."));

                // Derive extra file characteristics based on whether it's for wallpaper or not.
                String shareFileName;

                // Wallpaper copies are always named "wallpaper", so repeated saves become
                // wallpaper.jpg, wallpaper1.jpg and so on; plain image saves keep the source file
                // name.
                if (asWallpaper) {
                    if (shareUriSource == null || "".equals(shareUriSource)) {
                        shareFileName = "wallpaper";
                        shareFileExtension = ".jpg";
                    }
                    else {
                        shareFileName = "wallpaper";
                        shareFileExtension = shareUriSource.substring(shareUriSource.lastIndexOf("."));
                    }
                }
                else {
                    if (shareUriSource == null || "".equals(shareUriSource)) {
                        shareFileName = "image";
                        shareFileExtension = ".jpg";
                    }
                    else {
                        shareFileName = shareUriSource;
                    }
                }

                // Ensure the pictures folder is available.
                File picturesFolder;

                // The public pictures directory lookup only exists from API 8; older devices build
                // the same folder by hand under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesFolder = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES),
                            File.separator + "Merry Christmas Wallpapers Hd");
                } else {
                    picturesFolder = new File(android.os.Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator +
                            "Merry Christmas Wallpapers Hd");
                }

                // The folder is created on first use; later saves reuse it.
                if (!picturesFolder.exists()) {
                    picturesFolder.mkdirs();
                }

                // Create a fully-qualified, unique filename for saving the file.
                String uniquePicturesFileUri = picturesFolder.getAbsolutePath();
                if (uniquePicturesFileUri != null) {
                    uniquePicturesFileUri = uniqueFileUri(uniquePicturesFileUri, shareFileName, shareFileExtension);
                }

                // Create a local file from the unique filename, so it can be used to save the asset.
                Uri localFileUri = null;
                File localFile = null;
                if (uniquePicturesFileUri != null) {
                    localFileUri = Uri.parse(uniquePicturesFileUri);
                    if (localFileUri != null) {
                        localFile = new File(localFileUri.getPath());
                    }
                }

                // Copy the content to the file
                if (localFile != null) {
                    try {
                        // The asset is opened again by its assets-relative path, so the file must
                        // be stored uncompressed for openFd to work.
                        AssetFileDescriptor descriptor = getResources().getAssets().openFd(wallpaperPath);
                        copyAssetToFile(descriptor, localFile);
                        // Broadcast to the framework that a new file exists.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,localFileUri);
                        sendBroadcast(mediaScanIntent);
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Returned whenever a target name was built, whether or not the copy completed.
                return localFileUri;
            }
        }
        return null;
    }

    /**
     * Find the Images.Media entry for a file, and get a MediaStore URI for it, or insert into content store
     * if not found.
     *
     * @param context Context to access the cursor.
     * @param targetFile Image file to insert.
     * @return The MediaStore Uri of the inserted file, or null if query or insert failed.
     */
    private static Uri findOrInsertMediaUri(Context context, File targetFile) {
        // Looks the file up by its absolute path in the DATA column, so an existing MediaStore row
        // is reused rather than a second one being added.
        String absPath = targetFile.getAbsolutePath();
        Cursor c = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String [] { MediaStore.Images.Media._ID },
                MediaStore.Images.ImageColumns.DATA +"=? ",
                new String[] {absPath}, null);
        try {
            if (c != null && c.moveToFirst()) {
                int imageId = c.getInt(c.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
            } else if (targetFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, absPath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
            }
        }
        finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Returns a version of fullName that is unique to the specified output directory.  If the output directory already
     * contains
     * a file that matches, then an incrementing value will be appended to the fullName and the test performed again.
     *
     * @param outputDir the folder where the file to be written to resides
     * @param fullName the name that the file is to be called
     * @param extension the file extension
     *
     * @return a uri to the unique file
     */
    private static String uniqueFileUri(String outputDir, String fullName, String extension) {

        // Tries name+extension first, then appends 1, 2, 3 and so on until no file with that name
        // exists in outputDir.
        String nameAndExtension = fullName + extension;
        File file = new File(outputDir, nameAndExtension);
        int uniqueInt = 0;
        while(file.exists()) {
            uniqueInt++;
            nameAndExtension = fullName + uniqueInt + extension;
            file = new File(outputDir, nameAndExtension);
        }
        return "file://" + outputDir + File.separator + nameAndExtension;
    }

    /**
     * Copies an asset to a file using buffered streams.
     *
     * @param descriptor The asset to copy
     * @param target the destination of the copy
     *
     * @throws IOException if reading, writing or closing fails
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor,File target) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new BufferedInputStream(descriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(target));

            // Copies in 8 KB chunks until read returns -1 at end of stream.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            // Closing happens in finally so the asset stream and output file are released on
            // failure as well as on success.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Returns the asset path of the photo at the given position -- used when sharing or setting a wallpaper
     *
     * @param position the photo's position in the photo_files array
     *
     * @return the asset path, or an empty string if there is no file at that position
     */
    private String getPhotoPath(int position) {
        // Positions index the photo_files array; the adapter draws thumbnails from
        // photo_index_files, so both arrays must list photos in the same order.
        String[] photo_file_list = getResources().getStringArray(R.array.Gallery113148_photo_files);

                if (!"".equals(photo_file_list[position])) {
                    return CONTENT_DIR + photo_file_list[position];
                } else {
                    return "";
                }
    }

    /**
     * Sets the image at the given position as a wallpaper. On older devices the asset is applied directly,
     * otherwise a "set as" chooser is used.
     *
     * @param position the position in the photo_files array of the desired photo.
     */
    private void setWallpaper(int position) {
        if (canSetWallpaper) {

            // Before Gingerbread the asset is streamed straight into WallpaperManager; newer
            // versions go through the "set as" chooser instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.isLegacyBlocked()) {

                String file = getPhotoPath(position);
                if (file != "") {
                    try {
                        // Set before setStream so the wallpaper-changed broadcast it triggers
                        // shows the success toast; cleared again if opening the asset fails.
                        wallpaperPending = true;
                        InputStream inputStream = getResources().getAssets().open(file);
                        WallpaperManager.getInstance(this).setStream(inputStream);
                        inputStream.close();
                        getActivityTitleForAnalytics();
                    }
                    catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this,R.string.failed_to_set_wallpaper,Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                launchSetAsIntent(position);
            }
        }
    }

    /**
     * Sets the image at the given position as a wallpaper from one of the local file assets.
     * Use ACTION_ATTACH_DATA to set wallpaper via a Chooser Dialog.
     *
     * @param position the position in the photo_files array of the desired photo.
     */
    private void launchSetAsIntent(int position) {
        if (canSetWallpaper) {
            String file = getPhotoPath(position);
            if (file != "") {

                // Save the wallpaper to the pictures folder and configure intent to include uri to saved wallpaper.
                Uri sharedWallpaperUri = saveWallpaperImage(position, canSetWallpaper);
                // The chooser gets a MediaStore URI rather than a file URI; without a MediaStore
                // entry nothing is launched.
                Uri wallpaperMediaUri = findOrInsertMediaUri(this, new File(sharedWallpaperUri.getPath()));
                if (wallpaperMediaUri == null) {
                    return;
                }
                Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                setAsIntent.setDataAndType(wallpaperMediaUri, "image/*");
                setAsIntent.putExtra("mimeType", "image/*");
                // Grants the receiving app access to the MediaStore URI for the duration of the
                // action.
                setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(setAsIntent,
                        getString(R.string.set_as_chooser_title));
                // The chooser opens in a new task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivityTitleForAnalytics();

                try {
                    startActivity(chooserIntent);
                }
                catch (ActivityNotFoundException e) {


                    // When no app handles ATTACH_DATA, the system wallpaper chooser is tried, and
                    // failing that the asset is set directly like on older devices.
                    if (WallpaperSupport.isChooserAvailable()) {
                        WallpaperSupport.openWallpaperChooser(this);
                    }
                    else {
                        try {
                            if (file != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream inputStream = getResources().getAssets().open(file);
                                    WallpaperManager.getInstance(this).setStream(inputStream);
                                    inputStream.close();
                                    getActivityTitleForAnalytics();
                                }
                                catch (IOException e1) {
                                    wallpaperPending = false;
                                    Toast.makeText(this,R.string.failed_to_set_wallpaper,Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        catch (NullPointerException npe) {}
                    }
                }


            }
        }
    }

    @Override
    /**
     * Selection action.  Sends the position selected via an Intent to the
     * Gallery113148_Content activity.
     *
     * @param position the 0-based index position of the entry
     */
    public final void openPhotoDetail(int position) {

        try {

            // Resolved by name at run time; if the class is absent the click does nothing.
            Class<?> activity = Class.forName("com.myapp.Merry.Christmas.WallpapersHd.Gallery113148_Content");
            Intent entryIntent = new Intent(this,activity);

            //  Launch the detail activity from an onclick event, remove any activities on the stack that are intermediate
            entryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The detail screen reads the tapped position from the "index_position" extra.
            entryIntent.putExtra("index_position",position);

            ActivityLauncher.launch(this,entryIntent);

        }
        catch (ClassNotFoundException e) {}
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery113148_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return navigator.isReachable(this,"material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    /**
     * Handles the "set as wallpaper" and "share" context menu items.  The item id is the position
     * of the long pressed tile.
     */
    public boolean onContextItemSelected(MenuItem item) {

        //  Positions are retrieved from menu item id
        int position = item.getItemId();

        // A position of -1 means the tile had no adapter position when the menu opened, so the
        // item goes to the parent.
        if (position != RecyclerView.NO_POSITION) {

            // Handle the context menu item where the user wants to "set as wallpaper".
            if (item.getGroupId() == 1) {

                // Request the storage permission if we need to.
                // Save the position so we can use it when the permission returns.
                if (canSetWallpaper) {


                    permissionRequestCode = WALLPAPER_REQUEST;
                    // Kept so the permission result callback knows which photo to apply.
                    pendingPosition = position;

                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


                            String message = getString(R.string.file_save_permission_request);

                            // Show an explanation to the user; after the user sees it, request the permission again.
                            DialogInterface.OnClickListener dialogClickListener =
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,int which) {

                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    // Uses the stored request code, so the result is
                                                    // routed to the WALLPAPER_REQUEST case.
                                                    ActivityCompat.requestPermissions(Gallery113148.this,
                                                            new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                            permissionRequestCode);
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    break;
                                            }
                                        }
                                    };

                            android.support.v7.app.c.a builder = new android.support.v7.app.c.a(this);
                            builder.b(message)
                                    .a(android.R.string.ok,dialogClickListener)
                                    .b(android.R.string.cancel,dialogClickListener)
                                    .c()
                                    .show();
                        }
                        else {

                            // No explanation necessary, request the permission.
                            ActivityCompat.requestPermissions(this,
                                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    WALLPAPER_REQUEST);
                        }
                    }
                    else {

                        // Permission already granted. Write the asset to external storage.
                        setWallpaper(pendingPosition);
                    }


                }
            }

            // Handle the context menu item where the user wants to "share".
            else if (item.getGroupId() == 3) {
                if (canShare) {


                    Intent shareIntent = null;

                    if (canShare) {

                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String sharePath = getPhotoPath(position);
                        if (sharePath != "") {
                            // The URI path is the asset path, which FileAssetProvider turns back
                            // into an asset by dropping the leading slash.
                            shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.parse("content://com.myapp.Merry.Christmas.WallpapersHd.provider" +
                                    ".FileAssetProvider/" + sharePath));
                        }
                        else {
                            shareIntent = null;
                        }

                        if (shareIntent != null) {
                            shareIntent = Intent.createChooser(shareIntent,getString(R.string.share_using));
                        }
                    }

                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
            }

            // Group 2 is consumed without action; any other group goes to the parent.
            else if (item.getGroupId() != 2) {
                return super.onContextItemSelected(item);
            }
        }
        else {

            return super.onContextItemSelected(item);
        }

        return true;
    }

    @Override
    /**
     * Registers the wallpaper receiver and sets up the toolbar and the thumbnail grid.
     *
     * @param savedInstanceState saved state
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Watch for wallpaper changes to confirm a directly set wallpaper
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(wallpaperReceiver,filter);

        // Resolve accent color if haven't done so already
        if (accentColor == -1) {
            accentColor = ThemeResolver.resolveAccentColor(this);
        }

        setToolbarTitle(R.string.Gallery113148_activity_title);

        //  Setup the RecyclerView that will contain the tiles
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {

            // Determine efficient size for the tile
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Tile size is a third of the shorter side. For example 1000x1500 gives min(333, 500)
            // = 333 and 1000/333 = 3 columns.
            columnWidth = Math.min(display.getWidth()/3,display.getHeight()/3);
            spanCount = display.getWidth()/columnWidth;

            // Add a column if the width doesn't divide evenly into tiles.
            if (spanCount < (double) display.getWidth() / columnWidth) {
                spanCount+= 1;
            }
            columnWidth = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);

            // Translate the selected layout mode into an appropriate layout manager for the recycler.
            layoutManager = null;
            switch (layoutMode) {
                case LAYOUT_LIST:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case LAYOUT_GRID:
                    layoutManager = new GridLayoutManager(this,spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);

            adapter = new PhotoAdapter(this,columnWidth,this);

            if (layoutMode == LAYOUT_GRID) {
                // The grid spacing is only added in grid mode; list mode has none.
                GridSpacingDecoration gridSpacing = new GridSpacingDecoration(this,4.0F);
                recyclerView.addItemDecoration(gridSpacing);
            }

            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);
        AdManager.loadBanner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        AdManager.loadBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister receiver to avoid memory leak
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {

        switch (requestCode) {

            case WALLPAPER_REQUEST:
                // grantResults is empty when the request is cancelled, so the length is checked
                // before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission granted. Write the asset to external storage.
                    setWallpaper(pendingPosition);
                }
                break;

            // Pass the request back to the parent activity if we didn't identify the code.
            default:
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    /**
     * Sets the photo index layout as the main content view.
     */
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }


    /**
     * Renders the photo thumbnails.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        /**
         * File names of the thumbnails
         */
        String[] photoFiles;
        int photoIndexArrayId = R.array.Gallery113148_photo_index_files;

        /**
         * Cache of image references.
         */
        private ImageCache imageLoader = null;

        /**
         * Used to create grid element views from the resources.
         */
        private final LayoutInflater inflater;

        /**
         * The length and width of the thumbnail.
         */
        private int mThumbsize;

        /**
         * Click listener to the owning activity.
         */
        private PhotoClickListener clickListener;
        Resources r;

        public PhotoAdapter(Context context,int thumbsize,PhotoClickListener clickListener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.get(context);
            this.r = context.getResources();
            this.photoFiles = r.getStringArray(this.photoIndexArrayId);
            this.mThumbsize = thumbsize;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {

            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;

            if (viewHolder != null && viewHolder.thumbnail != null) {

                // Thumbnails come from photo_index_files under the same CONTENT_DIR as the full
                // photos.
                String path = CONTENT_DIR + photoFiles[position];

                ImageLoadTask loadTask = new ImageLoadTask(viewHolder.thumbnail,path);

                // Grid elements are now tagged with path; this is used to ensure that image
                // loads are properly coordinated with element reuse.
                viewHolder.thumbnail.setTag(path);

                final BitmapDrawable drawable = imageLoader.load(path,loadTask);
                if (drawable != null) {
                    viewHolder.thumbnail.setImageDrawable(drawable);

                    // Untag the image now that it has been retrieved.
                    viewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry,parent,false);

            return new PhotoViewHolder(itemView,mThumbsize,clickListener);
        }

        /**
         * View holder for a thumbnail that handles clicks and the context menu.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnCreateContextMenuListener {

            /**
             * The thumbnail image of the view holder
             */
            ImageView thumbnail = null;

            /**
             * Listener notified of clicks
             */
            private PhotoClickListener clickListener;

            public PhotoViewHolder(View view,int thumbsize,PhotoClickListener clickListener) {
                super(view);
                this.clickListener = clickListener;


                // A click opens the detail view; a long tap is for context menu
                view.setOnClickListener(this);
                // The long-press menu is only attached when at least one of its actions is
                // available.
                if (canSetWallpaper || canShare) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbsize,thumbsize));
                }
            }

            @Override
            public final void onClick(View view) {

                if (clickListener != null) {

                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                    // adapter is updating.
                    int position = getAdapterPosition();

                    clickListener.openPhotoDetail(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu,View view,ContextMenu.ContextMenuInfo menuInfo) {


                //  Fetch the position from the adapter
                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (canSetWallpaper) {
                    // Group 1 and group 3 here must match the group ids checked in
                    // onContextItemSelected.
                    menu.add(1,position,0,R.string.photo_context_menu_wallpaper);
                }

                if (canShare) {
                    menu.add(3,position,0,R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Defines what to do when the wallpaper completes
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context,Intent intent) {
            // ACTION_WALLPAPER_CHANGED fires for any wallpaper change; the toast only shows when
            // this screen set the wallpaper itself.
            if (wallpaperPending) {
                Toast.makeText(context,R.string.wallpaper_set_successfully,Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}

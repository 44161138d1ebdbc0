/*
 * Applies server-rendered art effects to the bitmap held by the App object and lets the user save
 * the result. onCreate shows a progress dialog and starts GetAllCategory, whose callback parses
 * the category list and calls initGrid to fill the pack grid. Tapping a category fetches its
 * effects into the image grid. Tapping an effect stores its id in current_effects and runs
 * GetImageCallling, which writes the bitmap as a JPEG and uploads it. It then starts
 * PrecessCalling, which sends the returned photo id with the effect id to the render endpoint and
 * loads the rendered image into the GPUImageView. The shared hud field, the two lists and
 * current_effects carry state between these steps, and the menu and back dialogs save either to
 * the App object or to a timestamped JPEG on external storage.
 */
package shimmer.photo.labeffect.devani.PhotoArtEffect.Latest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import shimmer.photo.labeffect.devani.R;
import shimmer.photo.labeffect.devani.PhotoArtEffect.AllStaticData;
import shimmer.photo.labeffect.devani.PhotoArtEffect.App;
import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model.Category.Category;
import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model.Category.Datum;
import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model.DataModel;
import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Utils.MyAsyncTaskCallback;
import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Utils.geturl;
import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Utils.param;
import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.adapter.CategoryAdapter;
import shimmer.photo.labeffect.devani.PhotoLab_activity.PhotoLAb_MyCreation;
import shimmer.photo.labeffect.devani.PhotoLab_activity.PhotoLab_Home_Activity;
import shimmer.photo.labeffect.devani.PhotoLab_global.Globals_Variables;

/**
 * Module picks the menu layout and which menu item counts as done, and hud is one progress dialog
 * shared by the category, effect and render steps.
 */
public class PhotoEffectActivity extends AppCompatActivity {
    /**
     * Absolute path, without a scheme, of the JPEG written by the last Save choice in any of the
     * exit dialogs.
     */
    private String _uri2;
    GPUImageView img;
    Uri ImageUri;
    /**
     * Categories shown in mPackGrid. GetAllCategory replaces this reference with the parsed list,
     * so the pack adapter has to be built after parsing, which is why initGrid is only called from
     * that callback.
     */
    ArrayList<Datum> Getalldatalist = new ArrayList<>();
    /**
     * Effects of the category last tapped. Like the category list, the reference is replaced on
     * each load, and the effect adapter is created from the new list.
     */
    ArrayList<shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model.Datum> Getalldatalist_detail = new ArrayList<>();
    CategoryAdapter adapter;
    KProgressHUD hud;
    /**
     * Effect id of the cell tapped last. It is set on the main thread before GetImageCallling
     * starts, and read later in PrecessCalling's background thread.
     */
    String current_effects;
    /**
     * Stays 0 unless the launching intent carries a "module" extra. Value 1 selects the save menu,
     * and 0 selects the filter menu; any other value gets the filter menu, and
     * onOptionsItemSelected then handles no item itself.
     */
    Integer Module = 0;
    Category GetalldataModel;
    DataModel dataModel_detail;
    LinearLayout layout;
    int adcounter = 0;
    Toolbar toolbar;
    public String[] mSelectedPack;
    /**
     * mPackGrid lists categories and mImageGrid lists the effects of one category. The click
     * handlers keep exactly one of them visible.
     */
    private TwoWayGridView mPackGrid, mImageGrid;

    /**
     * Used for the render request only. It has no cookie jar, unlike the client built for each
     * upload in run().
     */
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Stores cookies per host name in memory for the upload client. The jar lives as long as this
     * activity, so cookies from one upload are sent with the next upload to the same host.
     */
    CookieJar cookieJar1 = new CookieJar() {
        private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Each response replaces the whole list for its host, so a cookie missing from the
            // latest response is no longer sent to that host.
            cookieStore.put(url.host(), cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = cookieStore.get(url.host());
            // An empty list, not null, is returned for a host with no cookies, since OkHttp reads
            // the returned list directly.
            return cookies != null ? cookies : new ArrayList<Cookie>();
        }
    };

    int flag = 0;

    InputStream is = null;
    private String urlForShareImage;

    private static final String IMGUR_CLIENT_ID = "...";
    // the photo-render service: upload/file, then render
    public static String RENDER_URL = "https://photomania.net/";
    /**
     * Content type of the "file" part in the upload form.
     */
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

    /**
     * Back arrow over the grids. It is visible only while the effect grid is shown.
     */
    ImageView img_back_filter;
    ImageView BackgroundBlurLayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView. The try keeps a failure here
        // from stopping the activity.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                    LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_filter);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Magical Effects");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Drawable upArrow = getResources().getDrawable(R.drawable.left);
        upArrow.setColorFilter(getResources().getColor(R.color.backarrowcolor), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // The response to this request reaches initGrid, which uses the grids that
        // initilizeVariables looks up a few lines below.
        GetAllCategory();

        initilizeVariables();
        // Seeds the view with the App's bitmap. run() later uploads that same App bitmap, not the
        // image currently displayed.
        img.setImage(((App) getApplication()).getimage());
        // The default of 1 is used only when the extra exists but cannot be read as an int.
        if (getIntent().hasExtra("module")) {
            Module = getIntent().getIntExtra("module", 1);
        }


        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        // The background image comes from a static field, so every instance of this screen shows
        // the same one.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);


        // Returns from an effect list to the category list. The effect grid keeps its adapter
        // until another category is tapped.
        img_back_filter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mPackGrid.setVisibility(View.VISIBLE);
                mImageGrid.setVisibility(View.GONE);
                img_back_filter.setVisibility(View.GONE);
            }
        });

        // Taps on effect cells are handled by the click listener that ImageAdapter1 puts on each
        // cell view.
        mImageGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> two, View v, int position, long id) {


            }
        });
    }


    /**
     * Blocking upload, called from GetImageCallling.doInBackground. It compresses the App bitmap
     * at JPEG quality 100 to the App's JPEG path and posts that file as the form field "file" to
     * the upload endpoint. It returns the raw response body whatever the HTTP status, and throws
     * on a network failure.
     */
    public String run() throws Exception {
        try {

            Bitmap saveImage = ((App) PhotoEffectActivity.this.getApplication()).getimage();
            OutputStream fOut = new FileOutputStream(((App) PhotoEffectActivity.this.getApplication()).getJPEGPath());
            saveImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();
        }


        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "image.jpeg",
                        RequestBody.create(MEDIA_TYPE_JPEG, new File(((App) PhotoEffectActivity.this.getApplication()).getJPEGPath())))
                .build();

        Request request = new Request.Builder()
                .url(RENDER_URL + "upload/file")
                .post(requestBody)
                .build();


        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        // A new client is built for each upload, but it shares cookieJar1, so cookies persist
        // across uploads.
        OkHttpClient mClient2 = new OkHttpClient.Builder()
                .cookieJar(cookieJar1)
                .build();


        // execute() blocks until the response arrives, and string() reads the whole body into
        // memory.
        return mClient2.newCall(request).execute().body().string();
    }

    /**
     * Runs the callable at once on the calling thread. Any exception it throws is printed and not
     * passed on, so callers see no failure.
     */
    public void showad(Callable<Void> call) {
        try {
            call.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking render request, called from PrecessCalling.doInBackground. It posts the photo id
     * and effect id as form fields and returns the raw body. The + "" turns a null argument into
     * the text "null"; for example, a null id is sent as photoId=null.
     */
    public String runprocess(String id, String effectid) throws Exception {
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("photoId", id + "")
                .addFormDataPart("effectId", effectid + "")
                .build();

        Request request = new Request.Builder()
                .url(RENDER_URL + "render")
                .post(requestBody)
                .build();


        return client.newCall(request).execute().body().string();
    }


    /**
     * First stage of applying an effect. It uploads the image and keeps the fields of the JSON
     * reply. These fields are written in doInBackground and read in onPostExecute, and AsyncTask
     * makes the writes visible there.
     */
    public class GetImageCallling extends AsyncTask<Void, String, String> {
        String url;
        String url_secure;
        String id;
        String width;
        String height;
        String expires_at;

        @Override
        protected String doInBackground(Void... params) {
            // On releases below KitKat the whole upload is skipped and "valid" is returned, so the
            // render step starts with id still null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    String s = run();
                    Log.d("resp", s);

                    try {
                        // optString returns an empty string for a missing key. A reply that parses
                        // as JSON but has no "id" therefore still counts as valid and passes "" on
                        // to the render step.
                        JSONObject jobj = new JSONObject(s);
                        id = jobj.optString("id");
                        url = jobj.optString("url");
                        url_secure = jobj.optString("url_secure");
                        width = jobj.optString("width");
                        height = jobj.optString("height");
                        expires_at = jobj.optString("expires_at");


                    } catch (JSONException e) {
                        e.printStackTrace();
                        return "error";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("error", e.getMessage());
                    return "error";
                }
            }
            return "valid";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only a successful upload starts the render step, which receives the photo id
            // returned by the upload; a failed one closes the progress dialog.
            if (result.equals("valid")) {

                // The progress dialog stays up here; PrecessCalling dismisses it when the rendered
                // image loads or fails.
                new PrecessCalling(id).execute();

            } else {
                hud.dismiss();
                Toast.makeText(PhotoEffectActivity.this, "Check Network Connection and try again !!", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Second stage of applying an effect. It asks the server to render the uploaded photo with
     * current_effects, reads the "url" field of the reply, and on success hands that URL to Glide
     * for display.
     */
    public class PrecessCalling extends AsyncTask<Void, String, String> {
        String pasktime, pid = "", pcode, pimageurl, pposition;
        Bitmap bitmap;

        public PrecessCalling(String id) {
            this.pid = id;
        }

        @Override
        protected String doInBackground(Void... params) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    // Reads current_effects at run time. If the user taps another effect before
                    // this point, the newer id is the one sent.
                    String s = runprocess(pid, current_effects);
                    Log.d("resp1", s);

                    try {
                        JSONObject jobj = new JSONObject(s);
                        pimageurl = jobj.optString("url");

                        try {

                            // Backslashes are removed from the URL before it is opened; the same
                            // stripping is applied again where Glide loads it.
                            URL url = new URL(pimageurl.replace("\\", ""));

                            // An IOException while fetching is only printed, and the task still
                            // returns "valid", so the Glide load below makes its own attempt at
                            // the same URL.
                            InputStream in = url.openConnection().getInputStream();
                            bitmap = BitmapFactory.decodeStream(in);
                            in.close();


                        } catch (IOException e) {
                            System.out.println(e);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        return "error";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("error", e.getMessage());
                    return "error";
                }

            }
            return "valid";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equals("valid")) {
                // showad calls the callable straight away on the main thread. Glide delivers
                // onResourceReady or onLoadFailed there later, and each of them dismisses the
                // progress dialog.
                showad(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        try {


                            Glide.with(PhotoEffectActivity.this.getApplicationContext())
                                    .asBitmap()
                                    .load(pimageurl.replace("\\", ""))
                                    .into(new SimpleTarget<Bitmap>() {

                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Clears the image held by GPUImage before the
                                            // rendered bitmap replaces it in the view.
                                            img.getGPUImage().deleteImage();
                                            img.setImage(resource);
                                            try {
                                                // Dismissing is guarded so that a failure to dismiss
                                                // cannot stop the new image from showing.
                                                hud.dismiss();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            try {
                                                hud.dismiss();
                                                Toast.makeText(PhotoEffectActivity.this, "Image loading failed. Please try again.", Toast.LENGTH_LONG).show();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                        } catch (Exception e) {
                            Toast.makeText(PhotoEffectActivity.this, "Check Network Connection and try again !!", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                        return null;

                    }
                });
            } else {
                hud.dismiss();
                Toast.makeText(PhotoEffectActivity.this, "Check Network Connection and try again !!", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Looks up every view used by the listeners and adapters. onCreate calls it before registering
     * any click handler.
     */
    private void initilizeVariables() {


        layout = (LinearLayout) findViewById(R.id.BannerAd);

        img = (GPUImageView) findViewById(R.id.img);
        // CENTER_INSIDE fits the whole image in the view without cropping.
        img.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

        img_back_filter = (ImageView) findViewById(R.id.ic_back_filter);

        mImageGrid = (TwoWayGridView) findViewById(R.id.gridview);
        mPackGrid = (TwoWayGridView) findViewById(R.id.gridview1);

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);


    }


    /**
     * Binds the pack grid to the current category list. Its tap handler loads that category's
     * effects into the image grid and switches the grids at once, before the response arrives, so
     * the previous adapter shows until the new list is set.
     */
    private void initGrid() {

        mPackGrid.setAdapter(new ImageAdapter(PhotoEffectActivity.this, Getalldatalist));
        mPackGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> two, View v, int position, long id) {
                ArrayList<param> param = new ArrayList<>();


                // Each category tap creates a new dialog and stores it in the shared hud field. An
                // effect tap later calls show() on this same object, and it is available because
                // the effect grid only fills after a category tap.
                hud = KProgressHUD.create(PhotoEffectActivity.this)

                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)

                        .setDimAmount(0.5f)

                        .setCancellable(false)

                        .show();

                // The endpoint path is built from the tapped category's name; for example, a
                // category named Art requests "getalldata/Art".
                new geturl().getdata(PhotoEffectActivity.this, new MyAsyncTaskCallback() {

                    @Override
                    public void onAsyncTaskComplete(String string) {
                        // clear() empties the old list object, and the parsed list then replaces
                        // the reference. An adapter built from the old list sees it empty.
                        Getalldatalist_detail.clear();
                        try {

                            dataModel_detail = new Gson().fromJson(string, DataModel.class);
                            Getalldatalist_detail = dataModel_detail.getData();
                            try {
                                hud.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // When the reply has its error flag set, the effect grid keeps its
                            // previous adapter and no message is shown.
                            if (!dataModel_detail.getError()) {
                                mImageGrid.setAdapter(new ImageAdapter1(PhotoEffectActivity.this, Getalldatalist_detail));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            hud.dismiss();
                            Toast.makeText(PhotoEffectActivity.this, "Please check internet connection and try again.", Toast.LENGTH_LONG).show();
                        }
                    }
                }, param, "getalldata/" + Getalldatalist.get(position).getName());
                mPackGrid.setVisibility(View.GONE);
                mImageGrid.setVisibility(View.VISIBLE);
                img_back_filter.setVisibility(View.VISIBLE);
            }
        });
    }



    /**
     * Returns the MD5 digest of the string's bytes (in the platform's default charset) as 32
     * lowercase hex digits. It returns an empty string if the digest fails.
     */
    public static final String md5(final String toEncrypt) {
        String digest = "";
        try {
            final MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(toEncrypt.getBytes());
            byte[] bytes = digester.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aByte : bytes) {
                // The mask turns a signed byte into 0..255, so the byte -1 becomes 255 and is
                // written as "ff".
                String hex = Integer.toHexString(0xFF & aByte);
                while (hex.length() < 2) hex = "0" + hex;
                hexString.append(hex);
            }
            digest = hexString.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return digest;
    }


    /**
     * Feeds category thumbnails to the pack grid. Each thumbnail URL is the imageurl string
     * resource followed by the item's image name, cropped to a circle.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context context;
        ArrayList<Datum> categorylist;

        public ImageAdapter(Context c, ArrayList<Datum> categorylist) {
            context = c;
            this.categorylist = categorylist;
        }


        class ViewHolderItem {
            ImageView imageView;
        }


        ViewHolderItem viewHolder;


        /**
         * A new cell is inflated on every call without reusing convertView. The viewHolder field
         * is overwritten each time, so it only refers to the cell built last.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            viewHolder = new ViewHolderItem();
            grid = inflater.inflate(R.layout.edit_grid_item, null);
            viewHolder.imageView = (ImageView) grid.findViewById(R.id.img_theme);
            grid.setTag(viewHolder);

            Picasso picasso = Picasso.with(PhotoEffectActivity.this);
            picasso.load(context.getResources().getString(R.string.imageurl) + categorylist.get(position).getImage()).transform(new CropCircleTransformation()).placeholder(R.drawable.round_placeholder).into(viewHolder.imageView);

            return grid;
        }


        @Override
        public int getCount() {
            return categorylist.size();

        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return constants, so click handlers index the lists directly
            // by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

    }


    /**
     * Feeds effect thumbnails to the image grid, using the detail_image_string resource as the
     * base of each URL. Each cell starts the upload-then-render chain for its effect when tapped.
     */
    public class ImageAdapter1 extends BaseAdapter {
        private Context context;
        ArrayList<shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model.Datum> categorylist;

        public ImageAdapter1(Context c, ArrayList<shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model.Datum> categorylist) {
            context = c;
            this.categorylist = categorylist;
        }


        class ViewHolderItem {
            ImageView imageView;
        }


        ViewHolderItem viewHolder;


        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            viewHolder = new ViewHolderItem();
            grid = inflater.inflate(R.layout.edit_grid_item, null);
            viewHolder.imageView = (ImageView) grid.findViewById(R.id.img_theme);
            grid.setTag(viewHolder);

            Picasso picasso = Picasso.with(PhotoEffectActivity.this);
            picasso.load(PhotoEffectActivity.this.getString(R.string.detail_image_string) + categorylist.get(position).getImage()).transform(new CropCircleTransformation()).placeholder(R.drawable.round_placeholder).into(viewHolder.imageView);

            // the position replaces the holder as tag so the click handler can find the item
            grid.setTag(position);
            grid.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is an Integer set above, and the cast unboxes it to the cell's
                    // position.
                    int pos = (int) view.getTag();
                    shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model.Datum datum = categorylist.get(pos);
                    // Set before the task starts so that PrecessCalling, which reads it later,
                    // sends this effect's id.
                    current_effects = datum.getEffectId();

                    // Shows the dialog again after it was dismissed when the effect list loaded.
                    // It stays up until the render succeeds or fails.
                    hud.show();
                    new GetImageCallling().execute();
                }
            });
            return grid;
        }


        @Override
        public int getCount() {
            return categorylist.size();

        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

    }


    /**
     * Loads the category list from the "getcategory" endpoint with no parameters. On a reply
     * without the error flag it builds the pack grid. A parse failure, such as a null or malformed
     * string, shows a connection toast instead.
     */
    public void GetAllCategory() {

        ArrayList<param> param = new ArrayList<>();

        hud = KProgressHUD.create(PhotoEffectActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setCancellable(false)
                .show();

        new geturl().getdata(PhotoEffectActivity.this, new MyAsyncTaskCallback() {

            @Override
            public void onAsyncTaskComplete(String string) {
                // Clears the old list object before the parsed list replaces the reference.
                Getalldatalist.clear();
                try {
                    GetalldataModel = new Gson().fromJson(string, Category.class);
                    Getalldatalist = GetalldataModel.getData();
                    try {
                        hud.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // When the error flag is set, initGrid is never called, so the pack grid stays
                    // empty.
                    if (!GetalldataModel.getError()) {
                        initGrid();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    try {

                        hud.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    Toast.makeText(PhotoEffectActivity.this, "Please check internet connection and try again.", Toast.LENGTH_LONG).show();
                }
            }
        }, param, "getcategory");
    }


    /**
     * Asks whether to leave without saving. Save writes the filtered image to a timestamped JPEG
     * in the edit folder on external storage, then closes this screen and opens the creations
     * screen. Discard opens the home screen without finishing this activity, and Cancel only
     * closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PhotoEffectActivity.this);
        builder.setMessage("Are you want to exit without saving image ?");
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                File sdcard = Environment.getExternalStorageDirectory();

                // mkdirs creates any missing parent folders; if the folder already exists it does
                // nothing.
                File dir1 = new File(sdcard.getAbsolutePath() + "/" + Globals_Variables.Edit_Folder_name);
                dir1.mkdirs();
                // The name has second precision, so two saves within the same second get the same
                // name.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());


                File destination = new File(dir1, timeStamp + ".jpeg");
                String cache_uri;
                destination.renameTo(destination);
                cache_uri = "file://" + sdcard.getAbsolutePath() + "/" + Globals_Variables.Edit_Folder_name + "/" + timeStamp + ".jpeg";
                _uri2 = sdcard.getAbsolutePath() + "/" + Globals_Variables.Edit_Folder_name + "/" + timeStamp + ".jpeg";

                Globals_Variables.url = _uri2;

                urlForShareImage = _uri2;


                Log.d("cache uri=", cache_uri);


                try {
                    FileOutputStream fOut = new FileOutputStream(destination);
                    // Renders the current image with the active GPUImage filter applied and writes
                    // it at JPEG quality 100.
                    img.getGPUImage().getBitmapWithFilterApplied().compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    // The broadcast lets media apps index the new file. It is sent only if writing
                    // succeeded, because any exception jumps past it.
                    PhotoEffectActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cache_uri)));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // finish() runs before the next screen starts, so going back from the creations
                // screen does not return here.
                finish();
                startActivity(new Intent(PhotoEffectActivity.this,
                        PhotoLAb_MyCreation.class));


            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                arg0.dismiss();
            }
        });
        builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                // This activity is not finished, so it stays on the back stack under the home
                // screen.
                startActivity(new Intent(PhotoEffectActivity.this, PhotoLab_Home_Activity.class));
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }


    /**
     * The save item (when Module is 1) and the done item (when Module is 0) store the filtered
     * bitmap in the App object and open the creations screen without writing a file. The up button
     * shows the same three-choice dialog as the back key. Only the done item returns true itself;
     * every other path returns the result of the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (Module == 1) {
            // In this mode, a save tap falls through to the superclass call after starting the
            // next screen.
            if (id == R.id.save) {

                ((App) getApplication()).setimage(img.getGPUImage().getBitmapWithFilterApplied());

                startActivity(new Intent(PhotoEffectActivity.this, PhotoLAb_MyCreation.class));
            } else if (id == android.R.id.home) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PhotoEffectActivity.this);
                builder.setMessage("Are you want to exit without saving image ?");
                // Same save steps as in onBackPressed: write a timestamped JPEG, set the shared
                // paths, scan it, then close this screen and open the creations screen.
                builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Log.v("TAG", "saveImageInCache is called");
                        File sdcard = Environment.getExternalStorageDirectory();

                        File dir1 = new File(sdcard.getAbsolutePath() + "/" + Globals_Variables.Edit_Folder_name);
                        dir1.mkdirs();
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());


                        File destination = new File(dir1, timeStamp + ".jpeg");
                        String cache_uri;
                        destination.renameTo(destination);
                        cache_uri = "file://" + sdcard.getAbsolutePath() + "/" + Globals_Variables.Edit_Folder_name + "/" + timeStamp + ".jpeg";
                        _uri2 = sdcard.getAbsolutePath() + "/" + Globals_Variables.Edit_Folder_name + "/" + timeStamp + ".jpeg";

                        Globals_Variables.url = _uri2;

                        urlForShareImage = _uri2;


                        Log.d("cache uri=", cache_uri);


                        try {
                            FileOutputStream fOut = new FileOutputStream(destination);
                            img.getGPUImage().getBitmapWithFilterApplied().compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                            fOut.flush();
                            fOut.close();
                            PhotoEffectActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cache_uri)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        finish();
                        startActivity(new Intent(PhotoEffectActivity.this,
                                PhotoLAb_MyCreation.class));


                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        arg0.dismiss();
                    }
                });
                builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        startActivity(new Intent(PhotoEffectActivity.this, PhotoLab_Home_Activity.class));
                    }
                });
                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        } else if (Module == 0) {
            if (id == R.id.action_done) {

                ((App) getApplication()).setimage(img.getGPUImage().getBitmapWithFilterApplied());

                startActivity(new Intent(PhotoEffectActivity.this, PhotoLAb_MyCreation.class));
                // Returning true marks the item as handled, so the superclass never sees the done
                // item.
                return true;

            } else if (id == android.R.id.home) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you want to exit without saving image ?");
                // Identical to the Save branch used when Module is 1.
                builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Log.v("TAG", "saveImageInCache is called");
                        File sdcard = Environment.getExternalStorageDirectory();

                        File dir1 = new File(sdcard.getAbsolutePath() + "/" + Globals_Variables.Edit_Folder_name);
                        dir1.mkdirs();
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());


                        File destination = new File(dir1, timeStamp + ".jpeg");
                        String cache_uri;
                        destination.renameTo(destination);
                        cache_uri = "file://" + sdcard.getAbsolutePath() + "/" + Globals_Variables.Edit_Folder_name + "/" + timeStamp + ".jpeg";
                        _uri2 = sdcard.getAbsolutePath() + "/" + Globals_Variables.Edit_Folder_name + "/" + timeStamp + ".jpeg";

                        Globals_Variables.url = _uri2;

                        urlForShareImage = _uri2;


                        Log.d("cache uri=", cache_uri);


                        try {
                            FileOutputStream fOut = new FileOutputStream(destination);
                            img.getGPUImage().getBitmapWithFilterApplied().compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                            fOut.flush();
                            fOut.close();
                            PhotoEffectActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cache_uri)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        finish();
                        startActivity(new Intent(PhotoEffectActivity.this,
                                PhotoLAb_MyCreation.class));


                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        arg0.dismiss();
                    }
                });
                builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        startActivity(new Intent(PhotoEffectActivity.this, PhotoLab_Home_Activity.class));
                    }
                });
                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Module is set in onCreate, before the menu is first created, so the menu matches the
        // mode the screen was launched in.
        if (Module == 1) {
            getMenuInflater().inflate(R.menu.save, menu);
        } else {
            getMenuInflater().inflate(R.menu.filter, menu);
        }


        return true;
    }

    GPUImageToneCurveFilter filter;


}

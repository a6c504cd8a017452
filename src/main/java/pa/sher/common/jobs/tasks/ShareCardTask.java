/*
 * Builds a shareable image of a card and fetches the share data for it. On the UI thread,
 * onPreExecute hides five views looked up by id, captures the view as a bitmap and restores them.
 * In the background the bitmap gets a faint centered logo, is encoded as PNG and is cached for a
 * URI. The share data is then parsed from the params or, when that yields no entries, requested by
 * posting the params fields and image to the share URL. onPostExecute attaches the URI when asked
 * and hands the result to the listener; shareBitmap, imageUri and response carry state between
 * these steps in that order.
 */
package pa.sher.common.jobs.tasks;

import text.util.CollectionUtils;
import dagger.hilt.EntryPoints;
import com.syrivel.core.util.StringUtils;
import timber.log.Timber;
import com.syrivel.core.util.json.LenientObjectMapper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pa.sher.common.R;
import pa.sher.common.di.AppComponent;
import pa.sher.common.network.ConnectionFactory;
import pa.sher.common.network.Servers;
import pa.sher.common.network.model.CardRequestParams;
import pa.sher.common.network.model.RespuestaShareToday;
import pa.sher.common.ui.util.ViewAnimations;
import pa.sher.common.util.BitmapUtil;
import pa.sher.common.util.UuidGenerator;

@Deprecated
public class ShareCardTask extends AsyncTask<Void, Void, Void> {

    /**
     * Read by onPreExecute when it captures the view, so it must be set before the task is
     * executed.
     */
    private boolean fullScreen;
    protected final View view;
    private final CardRequestParams params;

    private final ResultHolder<RespuestaShareToday> result = new ResultHolder<>();

    private final TaskListener<RespuestaShareToday> listener;

    private Bitmap shareBitmap;

    private Uri imageUri = null;

    /**
     * Starts as an empty response so deliverResult has a value even if nothing is ever parsed;
     * each successful parse replaces it.
     */
    private RespuestaShareToday response = new RespuestaShareToday();

    private LenientObjectMapper mapper;

    private UuidGenerator uuidGenerator;

    public ShareCardTask(
            TaskListener<RespuestaShareToday> listener,
            View view,
            CardRequestParams params,
            UuidGenerator uuidGenerator) {
        this.listener = listener;
        this.view = view;
        this.params = params;
        this.uuidGenerator = uuidGenerator;
    }

    private byte[] buildImageBytes() {
        byte[] result = null;

        BitmapUtil bitmapUtil = EntryPoints.get(view.getContext().getApplicationContext(), AppComponent.class)
                .getBitmapUtil();
        final Bitmap logo = bitmapUtil.loadResourceBitmap(
                R.drawable.share_logo
        );

        // Scale the logo to 80% of the captured bitmap, keeping its aspect ratio, and center it
        float scaleX = shareBitmap.getWidth() * .8f / logo.getWidth();
        float scaleY = shareBitmap.getHeight() * .8f / logo.getHeight();
        // The smaller factor wins so the logo fits both ways. A 1080x1920 capture and a 400x200
        // logo give 2.16 and 7.68, so the scale is 2.16 and the logo becomes 864x432.
        float scale = (scaleX > scaleY) ? scaleY : scaleX;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // Centers the scaled logo: in the same example (1080 - 864) / 2 = 108 across and (1920 -
        // 432) / 2 = 744 down.
        matrix.postTranslate(
                (shareBitmap.getWidth() - logo.getWidth() * scale) / 2,
                (shareBitmap.getHeight() - logo.getHeight() * scale) / 2
        );
        Paint paint = new Paint();
        // Alpha 50 out of 255 draws the logo at about a fifth of full opacity.
        paint.setAlpha(50);


        // Drawing into shareBitmap changes the capture itself, so both the PNG bytes and the
        // cached file include the logo; the canvas needs a mutable bitmap.
        Canvas canvas = new Canvas(shareBitmap);
        canvas.drawBitmap(logo, matrix, paint);
        canvas.save();

        result = bitmapUtil
                .toBytes(shareBitmap, Bitmap.CompressFormat.PNG, 100);

        // The millisecond timestamp keeps each cached file name distinct; the returned URI is what
        // deliverResult later attaches.
        imageUri = bitmapUtil.saveBitmapToCache(
                shareBitmap,
                "sherpa_shared_file://" + System.currentTimeMillis(),
                shareBitmap.getWidth(),
                shareBitmap.getHeight(),
                false
        );


        return result;
    }

    private void deliverResult() {
        // The URI is added only when the response and its map exist, the showImage entry reads as
        // true and caching produced a URI.
        if(response != null && response.getResponses() != null && Boolean.valueOf(response.getResponses().get("showImage")) && imageUri != null) {
            response.getResponses().put("imageURI", imageUri.toString());
        }

        result.setValue(response);
        listener.taskFinished(result);
    }

    private RespuestaShareToday fetchShareInfo(byte[] imageBytes) {

        try {
            // Share data already carried in the params is tried first; a parse failure is logged
            // and leaves the previous response in place.
            if (params != null && !StringUtils.isEmpty(params.getShareInfo())) {
                try {
                    response = getMapper().readValue(params.getShareInfo(), RespuestaShareToday.class);
                } catch (Exception | NoClassDefFoundError e) {
                    Timber.d(e, "Exception reading share response");
                }
            }


            // If needed, let's do a request for the share info. We might have gotten it from the cards response.
            // If not, let's do a very specific request for it
            if (response == null || CollectionUtils.isMapEmpty(response.getResponses())) {

                String boundary = uuidGenerator.newUuid().toString();
                MultipartBody.Builder builder = new MultipartBody.Builder(boundary);
                builder.setType(MultipartBody.FORM);

                if(params != null && params.getPostRequestParams() != null) {
                    for (Map.Entry<String, String> entry : params.getPostRequestParams().entrySet()) {
                        // Null values are skipped; every other entry becomes a form field whose
                        // value is sent as ISO-8859-1 bytes.
                        if (entry.getValue() == null) continue;
                        builder.addPart(
                                Headers.of("Content-Disposition",
                                        "form-data; name=\"" + entry.getKey() + "\""),
                                RequestBody.create(
                                        MediaType.get("application/data"),
                                        entry.getValue().getBytes("ISO-8859-1")
                                )
                        );
                    }
                }
                // The PNG from buildImageBytes is appended as the image field after any params
                // fields.
                builder.addPart(
                        Headers.of("Content-Disposition",
                                "form-data; name=\"image\"; filename=\"image.png\""),
                        RequestBody.create(
                                MediaType.get("image/png"),
                                imageBytes
                        )
                );


                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(Servers.getInstancia(view.getContext())
                        .getUrlShare());
                requestBuilder.post(builder.build());

               Request request = requestBuilder.build();

                try (Response shareResponse = ConnectionFactory.newClient()
                        .newCall(request)
                        .execute()) {

                    // Only a successful status replaces response with the parsed body; otherwise
                    // the status code and message are logged and the earlier response is kept.
                    if (shareResponse.isSuccessful()) {
                        response = getMapper().readValue(
                                shareResponse.body().byteStream(),
                                RespuestaShareToday.class
                        );
                    } else {
                        Timber.e("ERROR RECEIVED " + shareResponse.code());
                        Timber.e(shareResponse.message());
                    }
                }
            }
        } catch (Exception | NoClassDefFoundError e) {
            // Any failure here, network or parsing, is logged rather than thrown, so deliverResult
            // still runs with whatever response holds.
            Timber.e(e, "TaskShareCardInfo.doInBackground");
        }

        return response;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        byte[] imageBytes = buildImageBytes();

        // The return value is ignored; fetchShareInfo leaves its result in the response field for
        // onPostExecute.
        fetchShareInfo(imageBytes);

        return null;
    }


    public LenientObjectMapper getMapper() {
        if (mapper == null) {
            mapper = new LenientObjectMapper();
        }
        return mapper;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult();
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    protected void onPreExecute() {
        View menu = view.findViewById(R.id.A0);
        View parentView = view.findViewById(R.id.Q);
        View shareButton = view.findViewById(R.id.Y1);
        View switchCard = view.findViewById(R.id.J1);
        View shadow = view.findViewById(R.id.z0);

        // Each saved state starts as GONE, but a view that is not found is skipped on both hide
        // and restore, so that default is never applied.
        int menuVisibility = View.GONE;
        int parentViewVisibility = View.GONE;
        int shareButtonVisibility = View.GONE;
        int switchCardVisibility = View.GONE;
        int shadowVisibility = View.GONE;

        if (menu != null) {
            menuVisibility = menu.getVisibility();
            menu.setVisibility(View.GONE);
        }

        if (parentView != null) {
            parentViewVisibility = parentView.getVisibility();
            parentView.setVisibility(View.GONE);
        }


        if (shareButton != null) {
            shareButtonVisibility = shareButton.getVisibility();
            shareButton.setVisibility(View.GONE);
        }

        if (switchCard != null) {
            switchCardVisibility = switchCard.getVisibility();
            switchCard.setVisibility(View.GONE);
        }

        if (shadow != null) {
            shadowVisibility = shadow.getVisibility();
            shadow.setVisibility(View.GONE);
        }

        // The capture happens while the five views are gone, so they are absent from the image;
        // each found view then gets its earlier visibility back.
        shareBitmap = ViewAnimations.captureBitmap(view, fullScreen);

        if (menu != null) {
            menu.setVisibility(menuVisibility);
        }

        if (parentView != null) {
            parentView.setVisibility(parentViewVisibility);
        }


        if (shareButton != null) {
            shareButton.setVisibility(shareButtonVisibility);
        }

        if (switchCard != null) {
            switchCard.setVisibility(switchCardVisibility);
        }

        if (shadow != null) {
            shadow.setVisibility(shadowVisibility);
        }

    }
}

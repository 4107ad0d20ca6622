/*
 * Holds a complaint (id, title, body, answer, attachment path) and sends it as a multipart
 * request. The title and body setters also build text/plain request bodies, which are transient
 * and so come back null after deserialization. setAttachment shrinks the image and compresses it
 * to WebP on a background thread, producing a third body. submit sends the API token, the trip id
 * and these three bodies, so it must come after the setters and after that thread finishes, or the
 * missing parts go as null.
 */
package com.dravitix.core.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Issue implements Serializable
{
    /**
     * Text fields start as empty strings, never null.
     */
    private String mId = "";
    private String mTitle = "";
    private String mBody = "";
    private String mAnswer = "";
    private String mAttachmentPath = "";

    private transient RequestBody mTitleBody;
    private transient RequestBody mBodyBody;
    private transient RequestBody mAttachmentBody;



    /**
     * The title and body setters skip empty strings, so this instance has no title or body request
     * body.
     */
    public Issue(){
        this.setId("");
        this.setTitle("");
        this.setBody("");
    }

     /**
      * A null or empty title or body keeps the empty default and builds no request body; a null id
      * keeps "".
      */
     public Issue(String id, String title, String body){
         this.setId(id);
         this.setTitle(title);
         this.setBody(body);
     }

     public void setAttachment(final Uri path){
         // The path is stored at once, while mAttachmentBody is filled in later by the thread
         // below.
         mAttachmentPath = path.getPath();

         //Not the cheapest operation in the world, deferred
         new Thread(() ->{
             // The decode and scale run on a background thread, so getAttachmentBody returns null
             // until it finishes, and a file that fails to decode makes bm null and is not attached.
             Bitmap bm = BitmapFactory.decodeFile(path.getPath());
             if (bm == null) return;

             // Only shrinks, keeping the aspect ratio, to fit 720x1280: a 2000x3000 image turns
             // into 720x1080, and a 400x600 one keeps its size.
             float scale = Math.min(1f, Math.min(720f / bm.getWidth(), 1280f / bm.getHeight()));
             // With scale 1 the size is unchanged; false turns off bilinear filtering.
             bm = Bitmap.createScaledBitmap(bm,
                     Math.round(bm.getWidth() * scale),
                     Math.round(bm.getHeight() * scale),
                     false);

             ByteArrayOutputStream stream = new ByteArrayOutputStream();
             // Quality 80 of 100, so the compression loses some detail.
             bm.compress(Bitmap.CompressFormat.WEBP, 80, stream);
             mAttachmentBody = RequestBody.create(MediaType.parse("image/webp"), stream.toByteArray());
         }).start();

     }

     public void submit(){
         // Asynchronous: the call returns at once, responses go to TaxiBroker.getBody and failures
         // to TaxiBroker.log.
         TaxiBroker.getService(App.CARGO).sendComplaint(
                 RequestBody.create(MediaType.parse("text/plain"), D.sSelf.getApiToken()),
                 RequestBody.create(MediaType.parse("text/plain"), String.valueOf(D.sTripId)),
                 mAttachmentBody, mTitleBody, mBodyBody).enqueue(new Callback<StatusResponse>() {
             @Override
             public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                 TaxiBroker.getBody(this, call, response);
             }

             @Override
             public void onFailure(Call<StatusResponse> call, Throwable t) {
                 TaxiBroker.log(t);
             }
         });
     }



    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        // Null or empty input leaves both the previous title and its request body in place.
        if(title != null && !title.isEmpty()) {
            mTitle = title;
            mTitleBody = RequestBody.create(MediaType.parse("text/plain"), title);
        }
    }

    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(String answer) {
        // Unlike title and body, an empty answer is accepted, and no request body is built for it.
        if(answer != null)
            mAnswer = answer;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        if(body != null && !body.isEmpty()) {
            mBody = body;
            mBodyBody = RequestBody.create(MediaType.parse("text/plain"), body);
        }
    }

    public String getId() {
        // Never returns null, even when mId was left null by deserialization.
        return mId == null ? "" : mId;
    }

    public void setId(String id) {
        if(id != null)
            mId = id;
    }

    public String getAttachmentPath() {
        return mAttachmentPath;
    }

    public RequestBody getTitleBody() {
        return mTitleBody;
    }

    public RequestBody getBodyBody() {
        return mBodyBody;
    }

    public RequestBody getAttachmentBody() {
        return mAttachmentBody;
    }
}

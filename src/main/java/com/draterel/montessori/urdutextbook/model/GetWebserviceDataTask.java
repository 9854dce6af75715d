/*
 * Fetches a JSON array from the URL in params[0] on the AsyncTask's background thread and returns
 * the image_chsol_pic_link value of each object, in array order. Volley delivers its listeners on
 * the main thread, so doInBackground waits on a CountDownLatch that both the success and the error
 * listener release. It then stops the queue and returns whatever was collected.
 */
package com.draterel.montessori.urdutextbook.model;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWebserviceDataTask extends AsyncTask<String, Void, ArrayList<String>> {

    Context context;

    public GetWebserviceDataTask(Context context) {
        this.context = context;
    }

    @Override
    protected ArrayList<String> doInBackground(String... params) {

        final ArrayList<String> returnVal = new ArrayList<>();
        // A count of 1 is enough: whichever listener runs releases the wait.
        final CountDownLatch answered = new CountDownLatch(1);

        JsonArrayRequest data = new JsonArrayRequest(params[0]
                , new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    for (int j = 0; j < response.length(); j++) {
                        JSONObject obj = (JSONObject) response.get(j);
                        Log.i("JsonObject", obj.toString());

                        // Each object must hold all four keys; a missing one throws JSONException,
                        // which ends the loop and leaves only the links gathered so far.
                        String solChapterTitile = obj.getString("solchapter_name");

                        String id = obj.getString("id");
                        String bookSol = obj.getString("book_sol");
                        String imageLink = obj.getString("image_chsol_pic_link");

                        Log.i("JsonResponse", "\n" + id + "\b" + bookSol + "\b"+"\b"+imageLink+"\b"+solChapterTitile);




                                returnVal.add(imageLink);
                                Log.i("retrunvalue", "insert");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Released after the catch, so a JSON error still unblocks the waiting thread.
                answered.countDown();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String message = "Error: " + error.getMessage();
                // The Toast comes from the error listener, which Volley calls on the main thread,
                // and the task then returns an empty list.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                answered.countDown();

            }
        });

        // A new request queue is created on every run of this task, and stopped once answered.
        RequestQueue rq = Volley.newRequestQueue(context);
        rq.add(data); // queue the request
        try {
            answered.await();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and the task returns whatever has been collected,
            // possibly nothing.
            Thread.currentThread().interrupt();
        }
        rq.stop();
        Log.i("retrunvalue", returnVal.size() + "");
        return returnVal;
    }
}

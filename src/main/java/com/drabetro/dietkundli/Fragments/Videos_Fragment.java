/*
 * Shows the server's videos in a RecyclerView whose adapter is created once, empty, when the view
 * is made. getVideos then fills that same videoList and notifies the adapter. Taps come back
 * through the onclick1 callback with a position, which indexes videoList to find the URL opened
 * with ACTION_VIEW.
 */
package com.drabetro.dietkundli.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabetro.dietkundli.Adapter.VideoAdapter;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Model.VideoModel;
import com.drabetro.dietkundli.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Videos" tab: lists the videos from the server and opens a tapped video's URL.
 */
public class Videos_Fragment extends Fragment {
    public RecyclerView rcvVideos;
    public VideoAdapter videoAdapter;
    /**
     * Shared by the adapter and the tap handler. It must stay the same object, since the adapter
     * was given this reference.
     */
    public ArrayList<VideoModel> videoList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        rcvVideos = (RecyclerView) view.findViewById(R.id.rcvVideos);
        rcvVideos.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoList = new ArrayList<>();
        videoAdapter = new VideoAdapter(getActivity(), videoList, new VideoAdapter.onclick1() {
            @Override
            public void action(int position, String type) {
                // The type argument is ignored, so every tap opens the video's URL. If no
                // installed app handles the URI, startActivity throws ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoList.get(position).getURL())));
            }
        });
        rcvVideos.setAdapter(videoAdapter);
        // Starts only after the adapter is attached, so the reply needs nothing more than
        // notifyDataSetChanged.
        getVideos();
        return view;
    }

    /**
     * Posts with no fields and fills the list from "data" when "message" is "success".
     */
    public void getVideos() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();

        String url = getResources().getString(R.string.GetAllVideos);
        Log.d("url", url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("videos", response);
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Unlike MyRecipe, this is a case-sensitive equals on the raw value,
                            // so "Success" leads to the "No Videos" toast. A missing "message" key
                            // throws and ends in the catch.
                            if (jsonObject.get("message").equals("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Clearing first keeps a repeated load from doubling the rows.
                                videoList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // A missing key throws JSONException and stops the loop. Rows
                                    // added before it stay in videoList, but the adapter is not
                                    // notified.
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    VideoModel model = new VideoModel();
                                    model.setVideoId(item.getString("id"));
                                    model.setVideoName(item.getString("Name"));
                                    model.setVideoDesc(item.getString("Description"));
                                    model.setURL(item.getString("Url"));
                                    videoList.add(model);
                                }
                                // A full refresh, since the whole list was replaced.
                                videoAdapter.notifyDataSetChanged();
                            } else {
                                TastyToast.makeText(getActivity(), "No Videos", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                NetworkResponse response = error.networkResponse;
                // With no HTTP reply, such as no connection, this listener shows no toast and logs
                // nothing.
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                    TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
            }
        });

        // Tagged "GetAllVideos" so the request can be told apart in the shared queue.
        MyApplication.getInstance().addToRequestQueue(stringRequest, "GetAllVideos");
    }
}

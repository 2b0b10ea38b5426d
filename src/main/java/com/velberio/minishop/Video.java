/*
 * Lists videos fetched from a remote service and hands a chosen one's URL to an ACTION_VIEW
 * intent. On each onResume, when connected, it shows a progress dialog and starts LoadVideosTask,
 * which posts the language and device type and parses the JSON reply. On success it passes the
 * items to showVideos to build a VideoAdapter list; when offline, a status view replaces the list.
 * The progressDialog3 field is shared by resume, the play button, onPause and onPostExecute, and
 * each show replaces the previous reference.
 */
package com.velberio.minishop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.connection.DeviceType;

import app.util3.AppSettings;
import app.util3.AppLog;

import app.net2.NetworkUtils;

public class Video extends BaseMinishopActivity {

	ProgressDialog progressDialog3;
	
	/**
	 * One video as read from the reply's ID, URL, ShortDescr, LongDescr and Title keys; the list
	 * uses only the title, short description and url.
	 */
	public class VideoItem2 {
		public int videoId;
		public String url;
		public String shortDescription;
		public String longDescription;
		public String title;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
	}

	/**
	 * Dismisses whichever dialog is current, including the one shown by a play press just before
	 * the viewer app takes over.
	 */
	@Override
	protected void onPause() {
		
		super.onPause();
		if(progressDialog3 != null && progressDialog3.isShowing()){
			progressDialog3.dismiss();
		}
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		// Every resume fetches the list again.
		if(NetworkUtils.isConnected(this)){
			findViewById(R.id.video_list).setVisibility(View.VISIBLE);
			findViewById(R.id.video_status).setVisibility(View.GONE);
			progressDialog3 = ProgressDialog.show(Video.this, getText(R.string.loading), "");
			new LoadVideosTask().execute();
		}else{
			findViewById(R.id.video_list).setVisibility(View.GONE);
			findViewById(R.id.video_status).setVisibility(View.VISIBLE);
		}
	}

	public class VideoAdapter extends ArrayAdapter<VideoItem2> {

		ArrayList<VideoItem2> videos;
		LayoutInflater inflater;
		public VideoAdapter(Activity activity, int textViewResourceId,
				ArrayList<VideoItem2> objects) {
			super(activity, R.layout.list_item_video, objects);
			videos = objects;
			inflater = activity.getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout llVideo = null;
			// Reuses a recycled row when one is given. The row's tag is reset to the current item
			// so the play listener reads the right video.
			if(convertView == null){
				llVideo = (LinearLayout) inflater.inflate(R.layout.list_item_video, null);
			}else{
				llVideo = (LinearLayout) convertView;
			}
			VideoItem2 vi  = videos.get(position);
			llVideo.setTag(vi);
			
			// Title
			TextView tvTitle = llVideo.findViewById(R.id.list_item_video_title);
			tvTitle.setText(vi.title);
			
			// Description
			TextView tvDescription = llVideo.findViewById(R.id.list_item_video_shortDescription);
			tvDescription.setText(vi.shortDescription);
			// Play button
			View btnPlay = llVideo.findViewById(R.id.list_item_video_play);
			btnPlay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Finds the item through the row tag, which requires the play button to be a
					// direct child of the row LinearLayout.
					LinearLayout llVideo = (LinearLayout) v.getParent();
					VideoItem2 vi  = (VideoItem2) llVideo.getTag();
					
					progressDialog3 = ProgressDialog.show(Video.this, "", getText(R.string.loading));
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(vi.url));
					startActivity(browserIntent);
				}
			});
			return llVideo;
		}
		
	}
	
	private class LoadVideosTask extends AsyncTask<String, Void, JSONObject> {
		private LoadVideosTask() {
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			String response = "";
			HttpClient client = null;

			try {
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				HttpPost httpPost = new HttpPost("http://records-host.example/test/utils/records.php");
			
				HttpParams httpParameters = new BasicHttpParams();
				// Both the connect and the read timeout are 30000 ms, that is 30 seconds.
				int timeoutConnection = 30000;
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
				
				int timeoutSocket = 30000;
				HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
				
				client = new DefaultHttpClient(httpParameters);
				
				// add(0, ...) inserts at the front, so the form ends up as devicetype then lang.
				// devicetype is "0" for a phone and "1" for any other device type.
				nameValuePairs.add(0, new BasicNameValuePair("lang", Locale.getDefault().getLanguage()));
				if(AppSettings.deviceType == DeviceType.Phone) {
					nameValuePairs.add(0, new BasicNameValuePair("devicetype","0"));
				} else {
					nameValuePairs.add(0, new BasicNameValuePair("devicetype","1"));
				}
				
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
				HttpResponse response2 = client.execute(httpPost);
				
				HttpEntity httpEntity = response2.getEntity();
				
				response = EntityUtils.toString(httpEntity);
				AppLog.info("Response message::::" + response + "::::::");
				// The body must be a JSON object; anything else throws and falls into the catch
				// below.
				return new JSONObject(response);
			} catch (Exception e) {
				AppLog.error(e);
				String errorMessage = AppLog.stackTraceToString(e);
				JSONObject object2 = new JSONObject();
				try {
					object2.put("ErrorCode", 1);
					object2.put("ErroMessage", errorMessage);
					object2.put("Data", "");
				} catch (JSONException e1) {
					AppLog.error(e1);
				}
				return object2;
			} finally {
				// Runs after the return value is built on either path and shuts down the client's
				// connections.
				if (client != null) client.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			int ErrorCode;
			try {
				// Only ErrorCode 0 counts as success. Data holds the array as a string, so it is
				// parsed a second time. An empty array or any missing key leaves the list as it
				// was, since showVideos runs only after every item has been read.
				ErrorCode = result.getInt("ErrorCode");
				if(ErrorCode == 0) {
					String data = result.getString("Data");
					JSONArray array = new JSONArray(data);
					int length = array.length();
					if(length > 0 ){
						ArrayList<VideoItem2> lstVideos = new ArrayList<Video.VideoItem2>();
						for(int i = 0; i < length; i++){
							VideoItem2 vi = new Video.VideoItem2();
							JSONObject obj = array.getJSONObject(i);
							vi.videoId = obj.getInt("ID");
							vi.url = obj.getString("URL");
							vi.shortDescription = obj.getString("ShortDescr");
							vi.longDescription = obj.getString("LongDescr");
							vi.title= obj.getString("Title");
							lstVideos.add(vi);
						}
						showVideos(lstVideos);
					}
				}
			} catch (JSONException e) {
				AppLog.error(e);
			}
			// The dialog is dismissed on every outcome unless the activity is finishing.
			if(progressDialog3 != null && !isFinishing() && progressDialog3.isShowing()){
				progressDialog3.dismiss();
			}
		}

	}

	/**
	 * Each call replaces the whole list with a new adapter.
	 */
	public void showVideos(ArrayList<VideoItem2> videos){
		ListView listViews = findViewById(R.id.video_list);
		listViews.setAdapter(new VideoAdapter(this, R.layout.list_item_video, videos));
	}
	
	
}

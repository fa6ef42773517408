/* Stand-in for Unity Ads' metadata (com.unity3d.ads), which no registry here serves. */
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** Values set here are stored on commit, in the app's shared preferences named "unityads-metadata". */
public class MetaData {
	public static final String PREFERENCES = "unityads-metadata";
	private final Context context;
	private final Map<String, Object> values = new HashMap<>();

	public MetaData(Context context) {
		this.context = context;
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	public void commit() {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
		}
		editor.apply();
	}
}

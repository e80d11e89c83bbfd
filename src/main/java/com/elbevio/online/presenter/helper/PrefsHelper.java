/*
 * Singleton over the private SharedPreferences file cloudstudy that stores three answer-sheet
 * flags as booleans, each defaulting to false. All setters share one static editor and commit
 * synchronously.
 */
package com.elbevio.online.presenter.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper implements SharedPreferences.OnSharedPreferenceChangeListener {
  private volatile static PrefsHelper instance = null;

  /**
   * Both statics are bound to the context given on the first getInstance call; contexts passed
   * later are ignored.
   */
  private static SharedPreferences prefs = null;
  private static SharedPreferences.Editor editor = null;


  private PrefsHelper() {
  }


  /**
   * Double-checked creation on the volatile instance; prefs and editor are assigned inside the
   * lock before the instance is returned.
   */
  public static PrefsHelper getInstance(Context context) {
    if (instance == null) {
      synchronized (PrefsHelper.class) {
        if (instance == null) {
          instance = new PrefsHelper();
          prefs = context
                  .getSharedPreferences("cloudstudy", Context.MODE_PRIVATE);
          editor = prefs.edit();
          // The registered listener does nothing, so changes made elsewhere to this file trigger
          // no action here.
          prefs.registerOnSharedPreferenceChangeListener(instance);
        }
      }
    }
    return instance;
  }

  @Override
  public void onSharedPreferenceChanged(
          SharedPreferences sharedPreferences, String key) {

  }

  public void setLiveAnswerSheet(boolean flag) {
    // commit writes to disk on the calling thread, and its success result is discarded. Renaming
    // any key string leaves values saved under the old key unread.
    editor.putBoolean("liveanswersheet", flag).commit();

  }

  public boolean isLiveAnswerSheet() {
    return prefs.getBoolean("liveanswersheet", false);
  }

  public void setAnswerSheet(boolean flag) {
    editor.putBoolean("answersheet", flag).commit();

  }

  public boolean isAnswerSheet() {
    return prefs.getBoolean("answersheet", false);
  }

  public void setAnswerSheetConfirm(boolean flag) {
    editor.putBoolean("answersheetcomfire", flag).commit();

  }

  /**
   * Reads the same answersheetcomfire key that setAnswerSheetConfirm writes; both must keep that
   * exact spelling.
   */
  public boolean isAnswerSheetConfirm() {
    return prefs.getBoolean("answersheetcomfire", false);
  }
}

package com.altavio.vbm;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Code module for the app's storage: download flags, downloaded pictures and cached lists, all
 * kept in the internal folder.
 */
public class library {

public static String  _process_globals() throws Exception{
// flags "emoji_download" and "sticker_download", kept between runs
_settingmanager = new b4a.settings.SettingsManager();
return "";
}
public static b4a.settings.SettingsManager _settingmanager = null;
/**
 * Writes the map as JSON text to the file named key in the internal folder, replacing it.
 */
public static String  _cachedata(BA _ba,String _key,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
String _json = "";
// The whole map goes through org.json, so its values must be types JSONObject can write.
_json = new org.json.JSONObject((java.util.Map<?, ?>)(_data.getObject())).toString();
// An existing file with this name is replaced.
Common.File.WriteString(Common.File.getDirInternal(),_key,_json);
return "";
}
/**
 * Saves the bitmap as PNG under the given file name in the internal folder.
 */
public static String  _savebitmap(BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// False opens the file without append, so an older picture of the same name is overwritten.
_out = Common.File.OpenOutput(Common.File.getDirInternal(),_filename,Common.False);
// PNG is lossless, so the quality value 100 has no effect here.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
return "";
}
}

/*
 * Holds the app's shared web addresses as static strings that _process_globals fills in. These are
 * a host base, product, sticker and emoji addresses built from that base, and three standalone
 * addresses. The instance fields hold references to other modules and start as null, and getObject
 * always throws.
 */
package com.altavio.vbm;

import anywheresoftware.b4a.keywords.Common;

public class variables {
private static variables mostCurrent = new variables();
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}

/**
 * _hosturl must be assigned before the three lines that append file names to it, or those
 * addresses would be built from an empty base.
 */
public static String  _process_globals() throws Exception{
_hosturl = "";
_hosturl = "https://host.example/app/images/";
_applink4share = "";
_applink4share = "https://cafebazaar.ir/app/picture.instagram.makers/?l=fa";
_usproduct = "";
_usproduct = _hosturl+"product.json";
_stickerurl = "";
_stickerurl = _hosturl+"sticker_tab.txt";
_emojiurl = "";
_emojiurl = _hosturl+"emoji_tab.txt";
_newsurl = "";
_newsurl = "https://news.example/wp-jsonapi.php?function=category_posts";
_topurl = "";
_topurl = "https://www.instagram.com/sampleuser/?__a=1";
return "";
}
/**
 * The fields are declared empty, so they read as empty strings until _process_globals runs.
 */
public static String _hosturl = "";
public static String _applink4share = "";
public static String _usproduct = "";
public static String _stickerurl = "";
public static String _emojiurl = "";
public static String _newsurl = "";
public static String _topurl = "";
public Common __c = null;
public com.altavio.vbm.main _main = null;
public com.altavio.vbm.starter _starter = null;
public com.altavio.vbm.stori _stori = null;
public com.altavio.vbm.stori2 _stori2 = null;
public com.altavio.vbm.mycode _mycode = null;
public com.altavio.vbm.storymaker _storymaker = null;
public com.altavio.vbm.callto _callto = null;
public com.altavio.vbm.actpictureshow _actpictureshow = null;
public com.altavio.vbm.actfilter _actfilter = null;
public com.altavio.vbm.firebasemessaging _firebasemessaging = null;
public com.altavio.vbm.library _library = null;
public com.altavio.vbm.httputils2service _httputils2service = null;
}

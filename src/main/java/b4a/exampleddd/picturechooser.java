/*
 * Wraps image picking for an Android app: a gallery chooser, a live GPU camera preview and an
 * optional crop screen, all delivering results back to a caller module. The caller runs
 * _initialize with a parent panel, a target module and an event prefix; the gallery path then
 * arrives in _cc_result and a camera shot in _gpu_picturetaken. When _is_crop is set, both paths
 * load the oriented bitmap into the crop panel, and _btncrop_click sends the result; otherwise
 * they answer at once. Every path writes through a single "temp.jpg" in the internal directory, so
 * a new pick overwrites the previous file. Results go to the prefix plus "_Result2" (directory and
 * file name) when the caller defines that sub, else to the prefix plus "_result" with a bitmap.
 */
package b4a.exampleddd;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class picturechooser extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table built by reflection is loaded once by the first instance and shared
     * by all later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A second initialize on the same instance keeps the existing BA and only reruns the
        // globals reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.exampleddd.picturechooser");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which resets every field and creates fresh wrapper
        // objects; the shell-mode branch calls it by reflection instead of raising the event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4a.exampleddd.picturechooser.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public boolean _isfrontcamera = false;
public String _tempimagefile = "";
public anywheresoftware.b4a.phone.Phone.ContentChooser _chooser = null;
/**
 * Module that receives the result callbacks; replaced by the caller's module in _initialize.
 */
public Object _modue = null;
/**
 * Event prefix prepended to "_result" or "_Result2" when a result is delivered.
 */
public String _evt = "";
/**
 * _sdir and _sfilename hold the last successful gallery pick and stay "" until one arrives; camera
 * shots do not update them.
 */
public String _sdir = "";
public String _sfilename = "";
/**
 * Read when a picture arrives: true routes it to the crop panel instead of straight to the caller.
 */
public boolean _is_crop = false;
public anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcamera = null;
public de.donmanfred.CropImageViewWrapper _cropimage = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcamera = null;
public anywheresoftware.b4a.objects.ButtonWrapper _mode = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntake = null;
public ir.mellalix.gpu.image.Mellalix_GPUImage _gpuimage = null;
public ir.mellalix.gpu.image.Mellalix_CameraHelper _camerahelper = null;
public ir.mellalix.gpu.image.Mellalix_GLSurfaceView _surfaceview = null;
public ir.mellalix.gpu.image.Mellalix_CameraLoader _cameraloader = null;

public String  _btncancel_click() throws Exception{
_p2.setVisible(__c.False);
return "";
}
public String  _btncancelcamera_click() throws Exception{
// Pausing the loader here pairs with the onResume in _choosefromcamera, so the camera is released
// whenever the panel is hidden.
_cameraloader.onPause();
_pnlcamera.setVisible(__c.False);
return "";
}
public String  _btncrop_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_p2.setVisible(__c.False);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject((android.graphics.Bitmap)(_cropimage.getCroppedImage()));
// The cropped image is written as JPEG at quality 100 to _tempimagefile, which _initialize sets to
// the same "temp.jpg" the other paths use.
_savebitmap(_bmp,__c.File.getDirInternal(),_tempimagefile);
if (__c.SubExists(ba,_modue,_evt+"_Result2")) { 
__c.CallSubNew3(ba,_modue,_evt+"_Result2",__c.File.getDirInternal(),_tempimagefile);
 }else {
// This branch reads the saved crop back through _fixorientation, so EXIF rotation is applied once
// more if the written file carries an orientation tag.
__c.CallSubDelayed2(ba,_modue,_evt+"_result",(Object)(_fixorientation(__c.File.getDirInternal(),_tempimagefile)));
 };
return "";
}
public String  _btnmodecamera_click() throws Exception{
_cameraloader.SwitchCamera();
// The flag must track the loader's real camera, because _gpu_picturetaken picks the rotation angle
// from it.
_isfrontcamera = __c.Not(_isfrontcamera);
return "";
}
public String  _btntake_click() throws Exception{
try {
// The "gpu" prefix matches the _gpu_picturetaken handler below; if the camera is not ready, the
// exception is recorded and logged, and no picture event follows.
_cameraloader.TakePicture("gpu");
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.Log("camera not ready");
 };
return "";
}
/**
 * Handler for the chooser created with prefix "cc"; a cancelled or failed pick (_success false)
 * does nothing and sends no callback.
 */
public String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outputstream = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fixedbmp = null;
if (_success) { 
_sdir = _dir;
_sfilename = _filename;
if (_is_crop) { 
_p2.setVisible(__c.True);
try {
// A failure while decoding or rotating is only recorded, leaving the crop panel visible with
// whatever image it held before.
_cropimage.setImageBitmap((android.graphics.Bitmap)(_fixorientation(_dir,_filename).getObject()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
 }else {
_outputstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is false, so the picked image replaces any earlier temp.jpg instead of adding to it.
_outputstream.setObject((java.io.OutputStream)(__c.File.OpenOutput(__c.File.getDirInternal(),"temp.jpg",__c.False).getObject()));
try {
__c.File.Copy2((java.io.InputStream)(__c.File.OpenInput(_dir,_filename).getObject()),(java.io.OutputStream)(_outputstream.getObject()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.Log("not exist file");
_outputstream.Close();
// On a failed copy the stream is closed and the method returns without notifying the caller.
if (true) return "";
 };
_outputstream.Close();
_fixedbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_fixedbmp = _fixorientation(__c.File.getDirInternal(),"temp.jpg");
// Result2 receives the copied file unrotated, while _result receives the EXIF-corrected bitmap.
if (__c.SubExists(ba,_modue,_evt+"_result2")) { 
__c.CallSubDelayed3(ba,_modue,_evt+"_Result2",__c.File.getDirInternal(),"temp.jpg");
 }else {
__c.CallSubDelayed2(ba,_modue,_evt+"_result",(Object)(_fixedbmp));
 };
 };
 };
return "";
}
public boolean  _checkpermissioncamera() throws Exception{
anywheresoftware.b4a.objects.RuntimePermissions _permission1 = null;
_permission1 = new anywheresoftware.b4a.objects.RuntimePermissions();
// Check only reports whether CAMERA is already granted; it does not ask the user for it.
if (true) return _permission1.Check("android.permission.CAMERA");
return false;
}
public String  _choosefromcamera() throws Exception{
// Only meaningful after _initialize ran with a usable parent, since that is where the loader is
// set up.
_cameraloader.onResume();
_pnlcamera.setVisible(__c.True);
return "";
}
public String  _choosefromgallery() throws Exception{
_chooser.Show(ba,"image/*","انتخاب تصویر");
return "";
}
public String  _class_globals() throws Exception{
_isfrontcamera = false;
_tempimagefile = "";
_chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_modue = new Object();
_evt = "";
_sdir = "";
_sfilename = "";
_is_crop = false;
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcamera = new anywheresoftware.b4a.objects.PanelWrapper();
_cropimage = new de.donmanfred.CropImageViewWrapper();
_pcamera = new anywheresoftware.b4a.objects.PanelWrapper();
_mode = new anywheresoftware.b4a.objects.ButtonWrapper();
_btntake = new anywheresoftware.b4a.objects.ButtonWrapper();
_gpuimage = new ir.mellalix.gpu.image.Mellalix_GPUImage();
_camerahelper = new ir.mellalix.gpu.image.Mellalix_CameraHelper();
_surfaceview = new ir.mellalix.gpu.image.Mellalix_GLSurfaceView();
_cameraloader = new ir.mellalix.gpu.image.Mellalix_CameraLoader();
return "";
}
/**
 * Builds a 200 by 200 dip transparent mutable bitmap and clips its canvas to a circle of radius
 * 100 dip centred at (100, 100) dip, so whatever _drawroundbitmap draws afterwards appears only
 * inside that circle.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper  _createbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _p = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(__c.DipToCurrent(200),__c.DipToCurrent(200));
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_bmp.getWidth(),_bmp.getHeight());
_c.DrawRect((android.graphics.Rect)(_r.getObject()),__c.Colors.Transparent,__c.True,(float) (0));
_p = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_p.Initialize((float) (0),(float) (0));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_p.getObject());
// Path.addCircle(cx, cy, radius, direction) takes float coordinates
_jo.RunMethod("addCircle",new Object[]{(Object)((float) __c.DipToCurrent(100)),(Object)((float) __c.DipToCurrent(100)),(Object)((float) __c.DipToCurrent(100)),"CW"});
_c.ClipPath((android.graphics.Path)(_p.getObject()));
if (true) return _c;
return null;
}
/**
 * Stretches the whole source bitmap (null source rect) over the canvas's full bitmap; the canvas's
 * clip path limits what is painted.
 */
public String  _drawroundbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper _c,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_c.getBitmap().getWidth(),_c.getBitmap().getHeight());
_c.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r.getObject()));
return "";
}
/**
 * Returns the bitmap loaded from the file and turned upright according to its EXIF Orientation
 * tag.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _fixorientation(String _dir,String _file) throws Exception{
float _angle = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _e = null;
_angle = 0;
_e = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
_e.Initialize(_dir,_file);
// EXIF orientation 3, 8 and 6 mean the image is rotated by 180, 270 and 90 degrees
switch (BA.switchObjectToInt(_e.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(8),BA.NumberToString(6))) {
case 0: {
_angle = (float) (180);
 break; }
case 1: {
_angle = (float) (270);
 break; }
case 2: {
_angle = (float) (90);
 break; }
}
;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = __c.LoadBitmap(_dir,_file);
// With angle 0 the loaded bitmap is returned as is, avoiding a rotated copy.
if (_angle!=0) { 
_bmp = _rotatebitmap(_bmp,_angle);
 };
if (true) return _bmp;
return null;
}
public String  _getdir() throws Exception{
if (true) return _sdir;
return "";
}
public String  _getfilename() throws Exception{
if (true) return _sfilename;
return "";
}
public boolean  _getvisiblecamera() throws Exception{
if (true) return _pnlcamera.getVisible();
return false;
}
/**
 * Receives the JPEG bytes from TakePicture, stores them as internal "temp.jpg" and rotates the
 * decoded image before routing it to the crop panel or the caller.
 */
public String  _gpu_picturetaken(byte[] _data) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _o = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fixedbmp = null;
_o = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_o.setObject((java.io.OutputStream)(__c.File.OpenOutput(__c.File.getDirInternal(),"temp.jpg",__c.False).getObject()));
_o.WriteBytes(_data,(int) (0),_data.length);
_o.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Decodes a downsampled version sized against 1000 dip per side instead of the full camera frame,
// keeping memory use bounded.
_bmp = __c.LoadBitmapSample(__c.File.getDirInternal(),"temp.jpg",__c.DipToCurrent(1000),__c.DipToCurrent(1000));
_fixedbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The back camera gets a 90 degree turn; the front camera gets 270 (360 - 90), the opposite
// direction, because its sensor faces the other way.
if (_isfrontcamera==__c.False) { 
_fixedbmp = _rotatebitmap(_bmp,(float) (90));
 }else {
_fixedbmp = _rotatebitmap(_bmp,(float) (360-90));
 };
if (_is_crop) { 
// In crop mode the camera is paused and its panel hidden before the crop panel appears; outside
// crop mode the camera panel stays visible after the shot.
_cameraloader.onPause();
_pnlcamera.setVisible(__c.False);
_p2.setVisible(__c.True);
_cropimage.setImageBitmap((android.graphics.Bitmap)(_fixedbmp.getObject()));
 }else {
// Outside crop mode _Result2 gets temp.jpg as written; _result gets the turned _fixedbmp.
if (__c.SubExists(ba,_modue,_evt+"_result2")) { 
__c.CallSubDelayed3(ba,_modue,_evt+"_Result2",__c.File.getDirInternal(),"temp.jpg");
 }else {
__c.CallSubDelayed2(ba,_modue,_evt+"_result",(Object)(_fixedbmp));
 };
_cameraloader.onPause();
 };
return "";
}
/**
 * _m and _event must be set before any result can be delivered; _parent supplies the size for both
 * overlay panels.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parent,Object _m,String _event) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _cancelcamera = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncrop = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
innerInitialize(_ba);
_modue = _m;
_evt = _event;
// Prefix "cc" is what routes the chooser result to _cc_result.
_chooser.Initialize("cc");
_tempimagefile = "temp.jpg";
// Without an initialized parent the method returns here: the gallery chooser and callback target
// are set, but the panels, camera and crop view stay uninitialized.
if (_parent == null || _parent.IsInitialized()==__c.False) { 
if (true) return "";};
_p2.Initialize(ba,"");
_p2.setVisible(__c.False);
_p2.setColor(__c.Colors.RGB((int) (30),(int) (30),(int) (30)));
// Both overlays cover the whole parent and start hidden; _p2 is the crop screen and _pnlcamera the
// camera screen.
_parent.AddView((android.view.View)(_p2.getObject()),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
_pnlcamera.Initialize(ba,"");
_pnlcamera.setVisible(__c.False);
_pnlcamera.setColor(__c.Colors.RGB((int) (30),(int) (30),(int) (30)));
_parent.AddView((android.view.View)(_pnlcamera.getObject()),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
_pcamera.Initialize(ba,"");
// _pnlcamera's width and height come from the AddView above, so the preview fills the parent.
_pnlcamera.AddView((android.view.View)(_pcamera.getObject()),(int) (0),(int) (0),_pnlcamera.getWidth(),_pnlcamera.getHeight());
_surfaceview.Initialize(ba,"SurfaceView");
_pcamera.AddView((android.view.View)(_surfaceview.getObject()),(int) (0),(int) (0),_pcamera.getWidth(),_pcamera.getHeight());
_gpuimage.Initialize(ba);
_gpuimage.SetGLSurfaceView(_surfaceview);
_camerahelper.Initialize(ba);
// The GPU image renders into _surfaceview, and the loader drives the camera through the helper
// into that GPU image.
_cameraloader.Initialize(ba,_gpuimage,_camerahelper);
_btntake.Initialize(ba,"btntake");
_btntake.setText(BA.ObjectToCharSequence("عکس بگیر"));
_btntake.setTextColor(__c.Colors.White);
_btntake.setTextSize((float) (13));
_btntake.setColor(__c.Colors.RGB((int) (51),(int) (51),(int) (55)));
// Three buttons share a 40 dip strip along the bottom, each a third of the parent's width; with a
// 900 px parent they sit at left 0, 300 and 600.
_pnlcamera.AddView((android.view.View)(_btntake.getObject()),(int) (0),(int) (_parent.getHeight()-__c.DipToCurrent(40)),(int) (_parent.getWidth()/(double)3),__c.DipToCurrent(40));
_cancelcamera = new anywheresoftware.b4a.objects.ButtonWrapper();
_cancelcamera.Initialize(ba,"btncancelCamera");
_cancelcamera.setText(BA.ObjectToCharSequence("بیخیال"));
_cancelcamera.setTextSize((float) (13));
_cancelcamera.setTextColor(__c.Colors.White);
_cancelcamera.setColor(__c.Colors.RGB((int) (51),(int) (51),(int) (55)));
// Placed right after _btntake by reading its width, which was set by the AddView just above.
_pnlcamera.AddView((android.view.View)(_cancelcamera.getObject()),_btntake.getWidth(),(int) (_parent.getHeight()-__c.DipToCurrent(40)),(int) (_parent.getWidth()/(double)3),__c.DipToCurrent(40));
_mode.Initialize(ba,"btnmodeCamera");
_mode.setText(BA.ObjectToCharSequence("سلفی"));
_mode.setTextSize((float) (13));
_mode.setTextColor(__c.Colors.White);
_mode.setColor(__c.Colors.RGB((int) (51),(int) (51),(int) (55)));
_pnlcamera.AddView((android.view.View)(_mode.getObject()),(int) (_cancelcamera.getLeft()+_cancelcamera.getWidth()),(int) (_parent.getHeight()-__c.DipToCurrent(40)),(int) (_parent.getWidth()/(double)3),__c.DipToCurrent(40));
_cropimage.Initialize(ba,"rs");
// The crop view fills _p2; the crop and cancel buttons overlay its bottom 40 dip, each taking half
// the width.
_cropimage.AddToParent((android.view.ViewGroup)(_p2.getObject()),(int) (0),(int) (0),_p2.getWidth(),_p2.getHeight());
_btncrop = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncrop.Initialize(ba,"btncrop");
_btncrop.setText(BA.ObjectToCharSequence("بریدن"));
_btncrop.setTextColor(__c.Colors.White);
_btncrop.setTextSize((float) (13));
_btncrop.setColor(__c.Colors.RGB((int) (51),(int) (51),(int) (55)));
_p2.AddView((android.view.View)(_btncrop.getObject()),(int) (0),(int) (_p2.getHeight()-__c.DipToCurrent(40)),(int) (_p2.getWidth()/(double)2),__c.DipToCurrent(40));
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncancel.Initialize(ba,"btncancel");
_btncancel.setText(BA.ObjectToCharSequence("بیخیال"));
_btncancel.setTextSize((float) (13));
_btncancel.setTextColor(__c.Colors.White);
_btncancel.setColor(__c.Colors.RGB((int) (51),(int) (51),(int) (55)));
_p2.AddView((android.view.View)(_btncancel.getObject()),(int) (_p2.getWidth()/(double)2),(int) (_p2.getHeight()-__c.DipToCurrent(40)),(int) (_p2.getWidth()/(double)2),__c.DipToCurrent(40));
return "";
}
/**
 * Stretches the bitmap to exactly _width by _height without keeping its aspect ratio, so 400x200
 * drawn into 100x100 is squeezed horizontally.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_btm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btm.InitializeMutable(_width,_height);
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize2((android.graphics.Bitmap)(_btm.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_width,_height);
_canvas.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r.getObject()));
if (true) return _btm;
return null;
}
/**
 * Loads the input, stretches it onto a new mutable bitmap of the given size and saves it as JPEG;
 * the source is decoded fully before _savebitmap opens the output, so both names may be the same.
 */
public String  _resizepicture(String _dir,String _inputfilename,String _outputfilename,int _newwidth,int _newheight) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bt = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_bt = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bt = __c.LoadBitmap(_dir,_inputfilename);
_bmp.InitializeMutable(_newwidth,_newheight);
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_newwidth,_newheight);
_c.DrawBitmap((android.graphics.Bitmap)(_bt.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r.getObject()));
_savebitmap(_bmp,_dir,_outputfilename);
return "";
}
/**
 * Each call creates and initializes a new processing object and returns a new wrapper around the
 * rotated bitmap; the input wrapper is left unchanged.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _rotatebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,float _angle) throws Exception{
com.rootsoft.imageprocessing.RSImageProcessing _rs = null;
_rs = new com.rootsoft.imageprocessing.RSImageProcessing();
_rs.Initialize();
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(com.rootsoft.imageprocessing.RSImageProcessing.rotate((android.graphics.Bitmap)(_bmp.getObject()),_angle))));
return null;
}
/**
 * Combines _createbitmap and _drawroundbitmap: the result is always 200 by 200 dip, whatever the
 * input's size.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _roundbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c = _createbitmap();
_drawroundbitmap(_c,_bmp);
if (true) return _c.getBitmap();
return null;
}
/**
 * The caller's wrapper is modified in place: its object is replaced by the rescaled bitmap before
 * the rounded-corner copy is returned.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _roundbitmap2(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,int _radius) throws Exception{
com.rootsoft.imageprocessing.RSImageEffects _effect = null;
com.rootsoft.imageprocessing.RSImageProcessing _rs = null;
_effect = new com.rootsoft.imageprocessing.RSImageEffects();
_rs = new com.rootsoft.imageprocessing.RSImageProcessing();
_rs.Initialize();
// Scaling to the bitmap's own width and height without filtering produces an image of the same
// dimensions for RoundCorner to work on.
_bitmap.setObject((android.graphics.Bitmap)(_rs.createScaledBitmap((android.graphics.Bitmap)(_bitmap.getObject()),_bitmap.getWidth(),_bitmap.getHeight(),__c.False)));
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_effect.RoundCorner((android.graphics.Bitmap)(_bitmap.getObject()),_radius))));
return null;
}
/**
 * Overwrites the target file (append false) with a JPEG at the highest quality, 100.
 */
public String  _savebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _o = null;
_o = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_o.setObject((java.io.OutputStream)(__c.File.OpenOutput(_dir,_filename,__c.False).getObject()));
_bmp.WriteToStream((java.io.OutputStream)(_o.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_o.Close();
return "";
}
public String  _savebitmap2(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _o = null;
_o = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_o.setObject((java.io.OutputStream)(__c.File.OpenOutput(_dir,_filename,__c.False).getObject()));
// PNG is lossless, so Android ignores the quality value for this format.
_bmp.WriteToStream((java.io.OutputStream)(_o.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_o.Close();
return "";
}
public String  _savebitmap3(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,String _dir,String _filename,String _type,int _quality) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _o = null;
_o = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_o.setObject((java.io.OutputStream)(__c.File.OpenOutput(_dir,_filename,__c.False).getObject()));
// The type is upper-cased to match the CompressFormat constant names, so "jpeg" or "png" select
// JPEG or PNG; quality follows Android's 0 to 100 range.
_bmp.WriteToStream((java.io.OutputStream)(_o.getObject()),_quality,BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,_type.toUpperCase()));
_o.Close();
return "";
}
public String  _setcrop(boolean _enable) throws Exception{
// Takes effect on the next result that reaches _cc_result or _gpu_picturetaken, not on one already
// shown.
_is_crop = _enable;
return "";
}
public String  _setscalecrop(boolean _enable) throws Exception{
// True locks the crop frame to a fixed aspect ratio.
_cropimage.setFixedAspectRatio(_enable);
return "";
}
public String  _setvisiblecamera(boolean _enable) throws Exception{
// Only toggles visibility; the loader is not resumed or paused, unlike _choosefromcamera and
// _btncancelcamera_click.
_pnlcamera.setVisible(_enable);
return "";
}
/**
 * Records the sender and reports SubNotFound, so this delegator handles no sub directly and
 * dispatch goes through the reflected sub table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

/*
 * Shows a camera preview with a single capture button, saves the shot as a JPEG and returns its
 * path to the caller. onCreate picks the camera index qz, front first and then back, and registers
 * surface callbacks. surfaceCreated opens that camera; surfaceChanged sets orientation, preview
 * size and focus mode and starts the preview; surfaceDestroyed stops and releases it. The button
 * acts only while ca is open and no shot is pending, and pictureCallback decodes, rotates and
 * writes the image, then ends the activity with the result.
 */
package com.brinevan.logistics.facedetection;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PictureCallback;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brinevan.logistics.baselibrary.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Takes one photo, preferring the front camera. The caller gets result code 7000 with extra
 * "imageUrl" (saved file path).
 */
public class FaceCameraActivity extends Activity {
	

	public static final String PIC_PATH = Environment.getExternalStoragePublicDirectory(
			Environment.DIRECTORY_PICTURES) + "";

	private SurfaceView surfaceView;

	/**
	 * Open camera, or null before surfaceCreated, after a failed preview setup and after
	 * surfaceDestroyed; the click and surfaceChanged handlers test it before use.
	 */
	private Camera ca = null;
	private Bitmap mb = null;

	private AutoFocusCallback myAutoFocusCallback = null;

	private SurfaceView sv;

	private FrameLayout fff;

	private int cameraCount = 0;

	/**
	 * Left by the camera search loops; it equals qz once a camera is found, because each search
	 * returns from inside its loop.
	 */
	private int cindex = -1;

	private int qz;

	private ImageButton ig;

	/**
	 * Set on the first click and cleared only when the surface is destroyed, so repeated taps
	 * cannot issue a second takePicture; a finished shot ends the activity instead of clearing it.
	 */
	private boolean capturing = false;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myAutoFocusCallback = new AutoFocusCallback() {

			public void onAutoFocus(boolean success, Camera camera) {
				// The focus result is only printed; the capture does not wait for it.
				if (success) {
					System.out.println("成功");
				} else {
					System.out.println("失败");
				}

			}
		};
		getWindow();
		// 无标题栏显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above must come before setContentView, which Android enforces by
		// throwing once content is set.
		setContentView(R.layout.activity_face_camera);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// 优先使用前置摄像头，没有则使用后置摄像头
		qz = FindFrontCamera();
		System.out.println("front=" + qz);
		if (qz == -1) {
			qz = FindBackCamera();
			if (qz == -1) {

				Toast.makeText(this, "当前无摄像头,即将退出", Toast.LENGTH_SHORT)
						.show();
				finish();
			}

		}

		fff = (FrameLayout) findViewById(R.id.FrameLayout1);
		RelativeLayout relate = new RelativeLayout(this);

		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		RelativeLayout.LayoutParams rlb = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlb.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// 添加拍照按钮
		ImageButton imageB = new ImageButton(this);
		imageB.setImageResource(R.drawable.camera);
		imageB.setHorizontalFadingEdgeEnabled(false);
		imageB.setHorizontalScrollBarEnabled(false);

		imageB.setLayoutParams(rlb);
		relate.addView(imageB);

		relate.setLayoutParams(rl);
		fff.addView(relate);

		imageB.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (ca == null || capturing) {
					return;
				}
				capturing = true;
				ca.autoFocus(myAutoFocusCallback);
				// takePicture is issued right after autoFocus starts, not from its callback.
				ca.takePicture(null, null, pictureCallback);
			}

		});

		// 获取SurfaceView引用
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		// 获取SurfaceHolder引用
		SurfaceHolder holder = surfaceView.getHolder();
		// 添加Surface的回调接口
		holder.addCallback(new Callback() {
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				if (ca == null) {
					return;
				}

				setCameraDisplayOrientation(FaceCameraActivity.this, cindex, ca);
				try {
					// 设置用于显示拍照摄像的SurfaceHolder对象
					ca.setPreviewDisplay(holder);
				} catch (IOException e) {
					// Releasing and nulling ca makes later clicks and surface events do nothing
					// instead of using a camera without a preview display.
					if (ca != null) {
						ca.release();
						ca = null;
					}

					e.printStackTrace();
					return;
				}
				Camera.Parameters parameters = ca.getParameters();
				List<Camera.Size> list = parameters.getSupportedPreviewSizes();
				// The size is picked from supported preview sizes and applied as the preview size.
				// A rejected size is only logged.
				Camera.Size size = getCloselyPreSize(width, height, list);
				try {
					parameters.setPreviewSize(size.width, size.height);
				} catch (Exception ex) {

					Log.i("test", "testHttpPost ... onResponse() response=" + ex.toString());
				}
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

				try {
					ca.setParameters(parameters);
				} catch (Exception ex) {

					Log.i("test", "testHttpPost ... onResponse() response=" + ex.toString());
				}
				// Preview starts even if setParameters was rejected, with the camera's earlier
				// parameters.
				ca.startPreview();

			}

			public void surfaceDestroyed(SurfaceHolder holder) {

				capturing = false;
				// surfaceChanged may have released the camera already, leaving ca null.
				if (ca == null) {
					return;
				}
				// 停止预览并释放摄像头资源
				ca.stopPreview();
				System.out.println("停止阅览了  释放资源，并滞空！");
				ca.release();
				// Null here lets the click guard ignore taps until surfaceCreated reopens the
				// camera.
				ca = null;

			}

			public void surfaceCreated(SurfaceHolder holder) {
				// 实例化Camera对象
				ca = Camera.open(qz);
				try {
					// 设置用于显示拍照摄像的SurfaceHolder对象
					ca.setPreviewDisplay(holder);
				} catch (IOException e) {
					ca.release();
					ca = null;
				}

			}
		});
		// SURFACE_TYPE_PUSH_BUFFERS matters only on old platform versions, where camera preview
		// needed it; later versions set it automatically.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	// 从相机支持的分辨率中计算出一个最合适的
	protected Camera.Size getCloselyPreSize(int surfaceWidth, int surfaceHeight,
			List<Camera.Size> preSizeList) {

		// Compared with width and height swapped: a portrait surface of 1080x1920 is matched
		// against sizes as 1920x1080.
		int ReqTmpWidth = surfaceHeight;

		int ReqTmpHeight = surfaceWidth;

		// 先查找preview中是否存在与surfaceview相同宽高的尺寸
		for (Camera.Size size : preSizeList) {
			if ((size.width == ReqTmpWidth) && (size.height == ReqTmpHeight)) {
				return size;
			}
		}

		// 得到与传入的宽高比最接近的size
		float reqRatio = ((float) ReqTmpWidth) / ReqTmpHeight;
		float deltaRatioMin = Float.MAX_VALUE;
		Camera.Size retSize = null;
		for (Camera.Size size : preSizeList) {
			float curRatio = ((float) size.width) / size.height;
			float deltaRatio = Math.abs(reqRatio - curRatio);
			if (deltaRatio < deltaRatioMin) {
				deltaRatioMin = deltaRatio;
				retSize = size;
			}
		}

		return retSize;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public void onBackPressed() {

		// No result is set, so the caller receives RESULT_CANCELED.
		finish();
	}

	public PictureCallback pictureCallback = new PictureCallback() {

		public void onPictureTaken(byte[] data, Camera camera) {
			Toast.makeText(FaceCameraActivity.this, "正在保存...", Toast.LENGTH_SHORT).show();

			System.out.println(data.length + "," + cindex);

			mb = BitmapFactory.decodeByteArray(data, 0, data.length);
			Matrix matrix = new Matrix();
			// The decoded image is turned to match the camera facing and display orientation.
			matrix.preRotate(getPictureRotation());
			// createBitmap with filter true returns the rotated copy; a rotation of 90 or 270
			// swaps width and height.
			mb=Bitmap.createBitmap(mb, 0, 0, mb.getWidth(), mb.getHeight(),matrix , true);
			System.out.println("dasdsada");
			System.out.println("正在保存小片中");
			// The name uses a 24-hour clock with second precision. A shot
			// producing the same name overwrites the earlier file.
			String imageUrl = "/sdcard/Android/data/" + DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

			File myImage = new File(imageUrl);
			BufferedOutputStream bos = null;

			try {
				myImage.createNewFile();
				System.out.println("创建完毕");
				FileOutputStream fos = new FileOutputStream(myImage);
				// 利用文件输出流来实例化缓冲字节流
				bos = new BufferedOutputStream(fos);
				// Quality 100 is the highest JPEG setting, giving the largest file.
				mb.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				System.out.println("搞定");
				// 刷新并关闭缓冲字节流
				bos.flush();
				bos.close();
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure from file creation to flush cancels the activity with no path;
				// finally still closes the stream.
				FaceCameraActivity.this.setResult(RESULT_CANCELED);
				FaceCameraActivity.this.finish();
				return;
			} finally {
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// The result is returned only when saving succeeded.
			Intent intent = new Intent();
			// Only the saved file's path is returned: the photo's bytes would exceed the binder limit.
			intent.putExtra("imageUrl", myImage.getPath());
			FaceCameraActivity.this.setResult(7000, intent);
			FaceCameraActivity.this.finish();
		}
	};

	@TargetApi(9)
	private int getPictureRotation() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(qz, info);
		// Surface.ROTATION_0 to ROTATION_270 are 0 to 3, so multiplying by 90 gives degrees
		// directly.
		int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Example: a front sensor at orientation 270 with the display at rotation 0 gives 270;
			// a back sensor at 90 with the display at rotation 90 gives 0.
			return (info.orientation + degrees) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}

	@SuppressLint("NewApi")
	public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		System.out.println("info==" + info);
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int degrees = 0;
		System.out.println("rotation=" + rotation);
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}

		int result;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			System.out.println("info.orientation=" + info.orientation + "degree=" + degrees);
			// Example: front orientation 270 and display rotation 0 give 270, then (360 - 270) %
			// 360 = 90 for the mirrored preview.
			result = (360 - result) % 360; // compensate the mirror
			System.out.println("=================result=" + result);
		} else { // back-facing
			result = (info.orientation - degrees + 360) % 360;
			System.out.println("=================No=result=" + result);
		}
		camera.setDisplayOrientation(result);
	}

	@TargetApi(9)
	private int FindFrontCamera() {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		cameraCount = Camera.getNumberOfCameras(); // get cameras number

		// Iterates the shared field cindex, so the value left behind is the found index, or
		// cameraCount when none matched.
		for (cindex = 0; cindex < cameraCount; cindex++) {
			Camera.getCameraInfo(cindex, cameraInfo); // get camerainfo
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				// 代表摄像头的方位，目前有定义值两个分别为CAMERA_FACING_FRONT前置和CAMERA_FACING_BACK后置
				System.out.println("info.facing=" + cameraInfo.facing);

				return cindex;
			}
		}
		return -1;
	}

	@TargetApi(9)
	private int FindBackCamera() {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		cameraCount = Camera.getNumberOfCameras(); // get cameras number

		for (cindex = 0; cindex < cameraCount; cindex++) {
			Camera.getCameraInfo(cindex, cameraInfo); // get camerainfo
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				// 代表摄像头的方位，目前有定义值两个分别为CAMERA_FACING_FRONT前置和CAMERA_FACING_BACK后置

				return cindex;
			}
		}
		return -1;
	}

}

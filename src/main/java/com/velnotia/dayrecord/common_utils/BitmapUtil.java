/*
 * Static bitmap helpers that render a Drawable to a Bitmap, capture an activity's decor view or
 * any view through its drawing cache, and decode a stream at a chosen sample size.
 * getCurrentScreenView uses getOtherHeight to crop away the area above the content view.
 * getFitSampleBitmap reads the whole stream through readStream, so it can decode the same bytes
 * twice.
 */
package com.velnotia.dayrecord.common_utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapUtil {

	/**
	 * drawable转换成bitmap
	 * @param drawable 
	 * @return Bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			if (((BitmapDrawable) drawable).getBitmap()!=null) {
				// Returns the drawable's own bitmap object rather than drawing into a new one.
				return ((BitmapDrawable) drawable).getBitmap();
			}
		}
		Bitmap bitmap = null;
		// Drawables with no intrinsic size, such as color drawables that report -1, are drawn into
		// a 1x1 bitmap.
		if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			bitmap = Bitmap .createBitmap(
					drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(),
					Bitmap.Config.ARGB_8888);
		} else {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap getCurrentScreenView(Activity act) {
		// 获取屏幕
		View dView = act.getWindow().getDecorView();
		dView.setDrawingCacheEnabled(true);
		dView.buildDrawingCache(true);
		Bitmap bmp = dView.getDrawingCache();// 得到包含状态栏的长图
		// Example: a 1080x1920 capture with an offset of 210 is cropped to 1080x1710, starting at
		// y = 210.
		int other = getOtherHeight(act);
		Bitmap allBitmap = Bitmap.createBitmap(bmp, 0, other, bmp.getWidth(), bmp.getHeight()
				- other);// 获得除去状态栏
		dView.destroyDrawingCache(); // 记得销毁以节省cache空间
		return allBitmap;
	}



	/**
	 * 增加机能：通过指定view来创建一个长图截屏，并返回
	 * 
	 * @param view
	 * @return
	 */
	public static Bitmap takeShotBy(View view) {
		Bitmap allBitmap;
		// Any failure, including a null drawing cache, is caught here and makes the method return
		// null.
		try {
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache(true);
			Bitmap bmp1 = view.getDrawingCache();
			NLog.i(":takeShotBy   view.getTop():" + view.getTop()
					+ ";view.getHeight():"
					+ view.getHeight() + "; bmp1.getHeight():" + bmp1.getHeight());
			allBitmap = Bitmap.createBitmap(bmp1, 0, 0,
					bmp1.getWidth(), bmp1.getHeight());
			view.destroyDrawingCache(); // 记得销毁以节省cache空间
		} catch (Exception e) {
			allBitmap = null;
			e.printStackTrace();
		}
		return allBitmap;
	}

	/**
	 * 计算内容区域顶部距屏幕顶部的高度（状态栏高度 + 标题栏高度）
	 * 
	 * @return
	 */
	public static int getOtherHeight(Activity act) {
		int top = 0;
		Rect rectangle = new Rect();
		act.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
		// The top of the visible frame is treated as the status bar height.
		int statusBarHeight = rectangle.top;
		int contentViewTop = act.getWindow()
				.findViewById(android.R.id.content).getTop();
		int titleBarHeight = contentViewTop - statusBarHeight;
		// The sum equals contentViewTop. Example: a status bar of 60 and a content top of 210 give
		// a title bar of 150 and a result of 210.
		return statusBarHeight + titleBarHeight;
	}

	public static Bitmap getFitSampleBitmap(InputStream inputStream,
			int inSampleSize) throws Exception {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小 将图片流转换到字节数字
		options.inJustDecodeBounds = true;
		// The stream can be read only once, so its bytes are kept in memory for both decode
		// passes. readStream also closes the stream.
		byte[] aa = readStream(inputStream);
		// This pass only fills the bounds in options, and those bounds are not used. The caller's
		// inSampleSize is applied regardless of the image size. Example: 4 turns a 4000x3000 image
		// into about 1000x750.
		BitmapFactory.decodeByteArray(aa, 0, aa.length, options);
		// 压缩比例值每个维度的像素将被这个数字所除
		options.inSampleSize = inSampleSize;

		// 第二次解析将inJustDecodeBounds设置为false，来获取图片
		options.inJustDecodeBounds = false;
		// BitmapFactory returns null when the bytes cannot be decoded.
		return BitmapFactory.decodeByteArray(aa, 0, aa.length, options);
	}

	/***
	 * 将inputstream变成byte
	 * 
	 * @param inputStream
	 * @return
	 * @throws Exception
	 */
	public static byte[] readStream(InputStream inputStream) throws Exception {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
		while ((len = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, len);
		}
		outputStream.close();
		// Closes the caller's stream, but only when reading finishes without an exception.
		inputStream.close();
		return outputStream.toByteArray();
	}

}

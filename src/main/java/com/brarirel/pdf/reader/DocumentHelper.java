/*
 * Static helpers for the reader: opening PDFs in MuPDFActivity, requesting book downloads by
 * broadcast, loading and saving cover thumbnails, and storage and network checks. openPdf stores
 * the file in static fields that reopenLastPdf and the two getters at the end read back. Local
 * books live in StorageUtils.getDownloadDir() under BookInfo.getPath(), while server URLs use
 * BookInfo.getFileName() encoded with encodeUrlParam. Thumbnails in the cover directory are named
 * by base name plus .thumbnails.
 */
package com.brarirel.pdf.reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarirel.padbook.BookInfo;
import com.brarirel.padbook.R;
import com.brarirel.padbook.StorageUtils;
import com.artifex.mupdfdemo.MuPDFActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class DocumentHelper {
	// muPdf
	private static File pendingFile;
	/**
	 * These and pendingFile stay null until openPdf runs; reopenLastPdf resets the current pair
	 * from pendingFile.
	 */
	private static String currentFileName;
	private static File currentFile;
	// 图片加载
	private static ImageLoader imageLoader;
	/**
	 * Built with imageLoader on the first displayThumbnail call and reused afterwards.
	 */
	private static DisplayImageOptions displayOptions;
	/**
	 * Holds the first bitmap loadAssetBitmap decodes; once set, every later call returns it
	 * whatever path is passed.
	 */
	private static Bitmap cachedAssetBitmap = null;

	/**
	 * If opening or decoding fails the cache stays null and null is returned, so the next call
	 * tries again.
	 */
	public static Bitmap loadAssetBitmap(Context ctx, String path) {
		if (cachedAssetBitmap == null) {
			AssetManager assets = ctx.getResources().getAssets();
			try {
				InputStream is = assets.open(path);
				cachedAssetBitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return cachedAssetBitmap;
	}

	/**
	 * 根据文件大小动态显示单位
	 */
	public static String formatFileSize(double fileSize) {
		String formatSize = null;
		// Binary units with one decimal. Example: 1536 gives "1.5K ". Values of 1024 or below fall
		// through to the byte form, and exactly 1M or 1G shows as 1024.0K or 1024.0M.
		if (fileSize > 1024 * 1024 * 1024) {
			formatSize = String.format("%.1fG ", fileSize / (1024 * 1024 * 1024));
		} else if (fileSize <= (1024 * 1024 * 1024) && fileSize > (1024 * 1024)) {
			formatSize = String.format("%.1fM ", fileSize / (1024 * 1024));
		} else if (fileSize <= (1024 * 1024) && fileSize > 1024) {
			formatSize = String.format("%.1fK ", fileSize / 1024);
		} else {
			formatSize = String.format("%.1f字节", fileSize);
		}
		return formatSize;
	}

	/**
	 * Percent-encodes in GB2312, so each Chinese character becomes two %XX bytes and a space
	 * becomes +. On any exception the argument is returned as given.
	 */
	public static String encodeUrlParam(String param) {
		try {
			param = URLEncoder.encode(param, "GB2312");
		} catch (Exception e) {
		}
		return param;
	}

	/**
	 * Blocking GET that decodes the body with the given charset and appends \n after every line,
	 * so CR LF endings become \n and a non-empty body always ends with a newline. A missing entity
	 * gives an empty string; any failure, checked or not, is rethrown through rethrowUnchecked.
	 */
	public static String fetchText(String url, String encode) {
		try {
			StringBuilder buff = new StringBuilder();
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = entity.getContent();
				BufferedReader read = new BufferedReader(new InputStreamReader(inputStream, encode), 8192);
				String line;
				try {
					while ((line = read.readLine()) != null) {
						buff.append(line + "\n");
					}
				} finally {
					read.close();
				}
			}
			return buff.toString();
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	// 强制横竖屏
	public static void setOrientationForSize(Context context, int w, int h) {
		// Any context other than an Activity fails the cast, and the swallowed exception leaves
		// orientation unchanged.
		try {
			int request = ((Activity) context).getRequestedOrientation();
			// Only wider-than-tall picks landscape; 600x600 or 600x800 picks portrait. The current
			// request is compared first so an unchanged orientation is not requested again.
			if (w > h) {
				if (request != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} else {
				if (request != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
		} catch (Exception e) {
		}
	}

	public static void displayThumbnail(Context context, ImageView imageView, String fileName) {
		// 首次使用时初始化图片加载器
		if (null == imageLoader) {
			imageLoader = ImageLoader.getInstance();
			// The first caller's context builds the configuration: 50 MB disk cache with MD5 file
			// names, LIFO order so the newest requests load first, and one cached size per image
			// in memory. RGB_565 below uses 2 bytes per pixel instead of 4.
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
					.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO)
					.build();

			imageLoader.init(configuration);
			displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
					.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).displayer(new SimpleBitmapDisplayer())
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		String encodeUrl = encodeUrlParam(fileName);
		String path = AppConstants.COVER_URL + encodeUrl;
		imageLoader.displayImage(path, imageView, displayOptions);
	}

	/**
	 * 缩略图
	 */
	public static void saveThumbnail(Bitmap bitmap, String fileName, Context context) throws IOException {

		// 将原图缩放为 200*150
		int fb_w = 200;
		// Writes a framed PNG into the cover directory under fileName, only when no such file
		// exists yet; an existing file is kept and nothing is recycled. loadThumbnail and
		// deleteThumbnail look for base name plus .thumbnails, so fileName must have that form for
		// them to find it.
		int fb_h = 150;
		int bitmap_w = bitmap.getWidth();
		int bitmap_h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Each axis scales on its own, so aspect ratio is not kept: 600x450 scales by 1/3 both
		// ways to 200x150, while 400x600 scales by 0.5 and 0.25.
		float scaleWidth = ((float) fb_w / (float) bitmap_w);
		float scaleHeight = ((float) fb_h / (float) bitmap_h);
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap_w, bitmap_h, matrix, true);
		// 新建缩略图,增加左侧和上侧边框及左上角效果
		int left = 15;// 左边
		int top = 10;// 上边
		// A 15 px left strip and a 10 px top strip turn a 200x150 image into a 215x160 result.
		int w = newBitmap.getWidth() + left;// 新宽度
		int h = newBitmap.getHeight() + top;// 新高度
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Bitmap corner = null;
		Bitmap leftBorder = null;
		Bitmap topBorder = null;

		if (result != null) {
			result.eraseColor(Color.TRANSPARENT);
			Canvas canvas = new Canvas(result);
			Rect rect;
			// Each drawBitmap passes a null source rect, so the frame drawables stretch to fill
			// their rects: a 15x10 corner, the top strip from x 15 to w, the left strip from y 10
			// to h.
			corner = BitmapFactory.decodeResource(context.getResources(), R.drawable.components_thumbnail_corner);
			leftBorder = BitmapFactory.decodeResource(context.getResources(), R.drawable.components_thumbnail_left);
			topBorder = BitmapFactory.decodeResource(context.getResources(), R.drawable.components_thumbnail_top);

			// 左上角
			rect = new Rect(0, 0, left, top);
			canvas.drawBitmap(corner, null, rect, null);

			// 上
			rect = new Rect(left, 0, w, top);
			canvas.drawBitmap(topBorder, null, rect, null);

			// 左
			rect = new Rect(0, top, left, h);
			canvas.drawBitmap(leftBorder, null, rect, null);
			canvas.drawBitmap(newBitmap, null, new Rect(left, top, w, h), null);
		}

		File thumbDir = StorageUtils.getCoverDir();
		if (!thumbDir.exists()) {
			thumbDir.mkdirs();
		}
		File thumbFile = new File(thumbDir, fileName);
		if (!thumbFile.exists()) {
			thumbFile.createNewFile();
			FileOutputStream thumbnailFos = null;
			try {
				thumbnailFos = new FileOutputStream(thumbFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			result.compress(Bitmap.CompressFormat.PNG, 100, thumbnailFos);
			try {
				thumbnailFos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Both intermediate bitmaps are recycled once the PNG is written.
				if (!newBitmap.isRecycled()) {
					newBitmap.recycle();
				}
				if (!result.isRecycled()) {
					result.recycle();
				}
			}
			if (thumbnailFos != null) {
				try {
					thumbnailFos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 下载书籍，已下载时先确认是否重新下载
	 */
	public static void openOrDownloadBook(BookInfo bi, Context context) {
		// A null file name does nothing. When the local copy exists, the user must confirm;
		// DeleteConfirmListener then deletes it and requests a fresh download. Otherwise the
		// download is requested at once. The dialog message shows the local path, not the server
		// file name.
		if (bi.getFileName() != null) {
			String fileName = bi.getPath();
			File downloadDir = StorageUtils.getDownloadDir();
			File bookFile = new File(downloadDir, fileName);
			if (bookFile.exists()) {
				String message = String.format(context.getString(R.string.download_confirm), fileName);
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(R.string.common_dlg_title).setCancelable(true).setMessage(message)
						// 告知用户重复下载此书籍
						.setNegativeButton("取消", new DismissListener()).setPositiveButton("确定", new DeleteConfirmListener(bookFile, fileName, bi, context));
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			} else {
				String url = AppConstants.BASE_URL + encodeUrlParam(bi.getFileName());
				requestBookDownload(url, context);
			}
		}
	}

	/**
	 * 调用 muPDF
	 */
	public static void openPdf(File file, Context context) {
		pendingFile = file;
		currentFileName = pendingFile.getName();
		currentFile = file;
		// Uri.parse of a plain absolute path gives a scheme-less URI whose path is the file path.
		Uri uri = Uri.parse(file.getAbsolutePath());
		Intent intent = new Intent(context, MuPDFActivity.class);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(uri);
		context.startActivity(intent);
	}

	/**
	 * 发出书籍下载广播
	 */
	public static void requestBookDownload(String url, Context context) {
		// BaseApplication registers a BookDownloader receiver for this action; the URL travels in
		// the BOOK_DOWNLOAD_URL extra.
		Intent intent = new Intent("BOOK_DOWNLOAD_REQUEST");
		intent.putExtra("BOOK_DOWNLOAD_URL", url);
		context.sendBroadcast(intent);
	}

	/**
	 * 是否是可读的外存
	 */
	public static boolean isStorageReadable() {
		// Accepts read-only media too, unlike isExternalStorageMounted, which requires read-write.
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			// True once any network reports connected; a missing service or null array gives
			// false.
			NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
			if (networkInfo != null) {
				for (int i = 0; i < networkInfo.length; i++) {
					if (networkInfo[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 书籍是否已下载
	 */
	public static boolean isBookDownloaded(BookInfo bi) {
		String fileName = bi.getPath();
		File downloadDir = StorageUtils.getDownloadDir();
		File bookFile = new File(downloadDir, fileName);
		if (bookFile.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * 删除缩略图文件
	 */
	public static boolean deleteThumbnail(File bookFile) {
		File coverDir = StorageUtils.getCoverDir();
		boolean deleted = false;
		if (coverDir.exists()) {
			String fileName = bookFile.getName();
			// Drops the last extension and adds .thumbnails: book.pdf gives book.thumbnails,
			// a.b.pdf gives a.b.thumbnails, and a name with no dot just gains the suffix. False
			// means the directory or thumbnail is missing or the delete failed.
			int index = fileName.lastIndexOf(".");
			String name = fileName;
			if (index >= 0) {
				name = fileName.substring(0, index);
			}
			name = name + ".thumbnails";
			File thumbnailFile = new File(coverDir, name);
			if (thumbnailFile.exists()) {
				deleted = thumbnailFile.delete();
				return deleted;
			}
		}
		return deleted;
	}

	/**
	 * Uses deleteThumbnail's naming; returns null when the cover directory or thumbnail is absent
	 * or unreadable, or the file does not decode.
	 */
	public static Bitmap loadThumbnail(File file) {
		String name = file.getName();
		int index = name.lastIndexOf(".");
		String fileName = name;
		if (index >= 0) {
			fileName = name.substring(0, index);
		}
		fileName = fileName + ".thumbnails";
		File coverDir = StorageUtils.getCoverDir();
		if (coverDir != null && coverDir.exists() && coverDir.canRead()) {
			File thumbFile = new File(coverDir, fileName);
			if (thumbFile.exists() && thumbFile.canRead()) {
				return decodeBitmapFile(thumbFile.getAbsolutePath());
			}
		}
		return null;
	}

	/**
	 * An I/O error is printed and gives null, as does data BitmapFactory cannot decode.
	 */
	private static Bitmap decodeBitmapFile(String fileName) {
		Bitmap bitmap = null;
		try (FileInputStream in = new FileInputStream(fileName)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static File getBookFile(BookInfo bi) {
		String fileName = bi.getPath();
		File downloadDir = StorageUtils.getDownloadDir();
		File bookFile = new File(downloadDir, fileName);
		return bookFile;
	}

	/**
	 * Does nothing until openPdf has run. Relaunches its last file with showAds set to false, an
	 * extra openPdf does not send, and makes that file current again.
	 */
	public static void reopenLastPdf(Context context) {
		if (pendingFile != null) {
			currentFileName = pendingFile.getName();
			currentFile = pendingFile;
			Uri uri = Uri.parse(pendingFile.getAbsolutePath());
			Intent intent = new Intent(context, MuPDFActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			intent.putExtra("showAds", false);
			context.startActivity(intent);
		}

	}

	public static void showToastText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * SD卡是否可用
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getCurrentFileName() {
		return currentFileName;
	}

	public static File getCurrentFile() {
		return currentFile;
	}

	// 不声明受检异常而直接重新抛出
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// At the call site T is inferred as RuntimeException, so no throws clause is demanded, and
		// erasure removes the cast, so the original Throwable is thrown unchanged. It never
		// returns; the return type lets callers write throw rethrowUnchecked(t) so the compiler
		// sees that path end.
		throw (T) thrown;
	}
}

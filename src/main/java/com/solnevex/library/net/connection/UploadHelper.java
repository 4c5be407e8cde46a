/*
 * Uploads local files and byte arrays either to an HTTP upload endpoint through OkGo or to an
 * Alibaba OSS bucket, and reports the resulting remote URLs. Most public entry points first check
 * connectivity and then branch on SolneVexConfig.getUploadType(); uploadByte goes to OSS without
 * that check. Each file gets its own asynchronous request, so a batch runs concurrently and its
 * end is found by counting finished results. Results reach callers as Handler messages (what 102
 * success, 103 failure, 104 cancelled OSS request) or through UploadImageCallback. HTTP URLs come
 * from parsing the response body in getFilePath, while OSS URLs are built from the object key that
 * getImageName, getVideoName or a date-based name produce.
 */
package com.solnevex.library.net.connection;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.solnevex.library.AppContext;
import com.solnevex.library.bean.ImageBean;
import com.solnevex.library.bean.MultiMedia;
import com.solnevex.library.bean.PushImage;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.UploadBean;
import com.solnevex.library.net.callback.UploadImageCallback;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.ImageUtils;
import com.solnevex.library.utils.NetUtils;
import com.solnevex.library.utils.OSSClientUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadHelper {

    /**
     * Suffix given to every image key built by getImageName, whatever format the source file had.
     */
    private static final String SUFFIX_NAME = ".png";


    /**
     * 截取上传地址
     */
    private static String getFilePath(String body) {
        // Starting from "" means any failure below returns the empty string rather than null.
        String path = "";
        try {
            ZLLogger.debug("文件上传成功 --> " + body);
            // Any parse failure, such as an error body with no data, returns "". The callers report
            // that as a failed upload.
            String data = JSONObject.parseObject(body).getString("data");
            // getString on the "data" field gives its JSON text, which is parsed a second time
            // into UploadBean; the URL is read from its apiFileUrl property.
            UploadBean uploadBean = JSONObject.parseObject(data, UploadBean.class);
            path = uploadBean.getApiFileUrl();
            ZLLogger.debug("文件上传地址 --> " + uploadBean.getApiFileUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * ByteLoad
     */
    private static void uploadBytes(Context mContext, byte[] file, final StringCallback callback) {
        // Sends the array as the raw request body instead of a multipart file part; the response
        // goes straight to the caller's callback.
        OkGo.<String>post(SolneVexConfig.getZLUploadUrl())
                .tag(mContext)
                .upBytes(file)
                .execute(callback);
    }

    /**
     * Posts the media's local file as one multipart part named "file"; tagging with the context
     * lets OkGo cancel the request by that tag.
     */
    private static void uploadMediaFile(Context mContext, MultiMedia filePath, final StringCallback callback) {
        ZLLogger.debug("上传路径 --> " + filePath.getUrl());
        OkGo.<String>post(SolneVexConfig.getZLUploadUrl())
                .tag(mContext)
                .params("file", new File(filePath.getUrl()))
                .execute(callback);
    }

    /**
     * Puts every file under the same "file" part name, so the whole list travels in one request
     * and one callback covers all of it.
     */
    private static void uploadMediaFileList(Context mContext, List<MultiMedia> filePaths, final StringCallback callback) {
        List<File> fileParams = new ArrayList<>();
        MultiMedia path;
        File file;
        for (int i = 0; i < filePaths.size(); i++) {
            path = filePaths.get(i);
            file = new File(path.getUrl());
            fileParams.add(file);
            ZLLogger.debug("上传路径 --> " + path.getUrl());
        }
        OkGo.<String>post(SolneVexConfig.getZLUploadUrl())
                .tag(mContext)
                .addFileParams("file", fileParams)
                .execute(callback);
    }

    /**
     * Every HTTP branch of the public methods below goes through this single-file multipart post,
     * one request per file.
     */
    private static void uploadFile(Context mContext, String filePath, final StringCallback callback) {
        ZLLogger.debug("上传路径 --> " + filePath);
        OkGo.<String> post(SolneVexConfig.getZLUploadUrl())
                .tag(mContext)
                .params("file", new File(filePath))
                .execute(callback);
    }

    private static void uploadFileList(Context mContext, List<String> filePaths, final StringCallback callback) {
        List<File> fileParams = new ArrayList<>();
        File file;
        for (int i = 0; i < filePaths.size(); i++) {
            file = new File(filePaths.get(i));
            fileParams.add(file);
            ZLLogger.debug("上传路径 --> " + filePaths.get(i));
        }
        OkGo.<String> post(SolneVexConfig.getZLUploadUrl())
                .tag(mContext)
                .addFileParams("file", fileParams)
                .execute(callback);
    }

    /**
     * 批量上传图片逻辑处理(图片必须为本地地址)
     * @param context
     * @param handler
     */
    public static void reqUploadFileList(Context context, List<String> filePaths, final Handler handler) {
        // Without a connection only a toast is shown and the handler never gets a message, so a
        // caller waiting for 102 or 103 gets no reply at all.
        if (NetUtils.notNetConnected(context)) {
            ToastUtils.toast("无网络连接，请检查网络设置！");
        } else {
        	// A true upload type sends the batch to OSS; false posts each file to the HTTP
        	// endpoint.
        	if (SolneVexConfig.getUploadType()) {
				reqUploadOssFileList(filePaths, handler);
			} else {
				// Results are keyed by input index because the concurrent requests can finish in
				// any order.
				final Map<Integer, String> resultMap = new HashMap<>();
				final List<String> resultPaths = new ArrayList<>();
				for (int i = 0; i < filePaths.size(); i++) {
					String filePath = filePaths.get(i);
					final int finalI = i;
					uploadFile(context, filePath, new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							String fileUrl = UploadHelper.getFilePath(response.body());
							// A response that parses to no URL is routed into onError, so the
							// caller sees it as a 103 failure.
							if (StringUtils.isEmpty(fileUrl)) {
								onError(response);
								return;
							}
							resultMap.put(finalI, fileUrl);
							// The batch counts as done only when every index has a URL. Example:
							// three paths finishing in order 2, 0, 1 fill the map to size 3, and
							// the loop then reads keys 0, 1, 2, so resultPaths keeps input order.
							// After any failure the map can never reach the list size, so no 102
							// is sent; an empty list starts nothing and sends nothing.
							if (resultMap.size() == filePaths.size()) {
								for (int i = 0; i < resultMap.size(); i++) {
									resultPaths.add(resultMap.get(i));
								}
								Message message = handler.obtainMessage();
								message.what = 102;
								message.obj = resultPaths;
								handler.sendMessage(message);
							}
						}

						@Override
						public void onError(Response<String> response) {
							// Each failing file sends its own 103, so one batch can produce
							// several failure messages; obj is the HTTP response message text.
							Message message = handler.obtainMessage();
							message.what = 103;
							message.obj = response.message();
							handler.sendMessage(message);
						}
					});
				}
			}
        }
    }

	/**
	 * 推送图片批量上传
	 * @param context
	 * @param filePaths
	 * @param handler
	 */
    public static void reqUploadPushImageList(Context context, List<PushImage> filePaths, final Handler handler) {
		// Same HTTP flow as reqUploadFileList, reading the local path from each PushImage.
		if (NetUtils.notNetConnected(context)) {
			ToastUtils.toast("无网络连接，请检查网络设置！");
		} else {
			if (SolneVexConfig.getUploadType()) {
				// The OSS branch reports each image as its own 102 message instead of one list at
				// the end.
				reqUploadOssPushImageList(filePaths, handler);
			} else {
				final Map<Integer, String> resultMap = new HashMap<>();
				final List<String> resultPaths = new ArrayList<>();
				for (int i = 0; i < filePaths.size(); i++) {
					String filePath = filePaths.get(i).getUrl();
					final int finalI = i;
					uploadFile(context, filePath, new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							String fileUrl = getFilePath(response.body());
							if (StringUtils.isEmpty(fileUrl)) {
								onError(response);
								return;
							}
							resultMap.put(finalI, fileUrl);
							if (resultMap.size() == filePaths.size()) {
								for (int i = 0; i < resultMap.size(); i++) {
									resultPaths.add(resultMap.get(i));
								}
								Message message = handler.obtainMessage();
								message.what = 102;
								message.obj = resultPaths;
								handler.sendMessage(message);
							}
						}

						@Override
						public void onError(Response<String> response) {
							Message message = handler.obtainMessage();
							message.what = 103;
							message.obj = response.message();
							handler.sendMessage(message);
						}
					});
				}
			}
		}
	}

	/**
	 * 文件上传逻辑处理(图片必须为本地地址)
	 * @param context 调用页面
	 * @param filePath 路径
	 * @param handler 返回处理
	 */
	public static void reqUploadFile(Context context, String filePath, final Handler handler) {
		// Delegates with resultCode 0, so arg1 of a success message is 0.
		reqUploadFile(context, filePath, handler, 0);
	}

    /**
     * 文件上传逻辑处理(图片必须为本地地址)
     * @param context 调用页面
     * @param filePath 路径
     * @param handler 返回处理
	 * @param resultCode 结果处理标识
     */
    public static void reqUploadFile(Context context, String filePath, final Handler handler, final int resultCode) {
        if (NetUtils.notNetConnected(context)) {
            ToastUtils.toast("无网络连接，请检查网络设置！");
        } else {
        	if (SolneVexConfig.getUploadType()) {
				// resultCode travels with the OSS upload too and comes back in arg1 of its success
				// message.
				reqUploadOssFile(filePath, handler, resultCode);
			} else {
				uploadFile(context, filePath, new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						String fileUrl = getFilePath(response.body());
						if (StringUtils.isEmpty(fileUrl)) {
							onError(response);
							return;
						}
						Message message = handler.obtainMessage();
						message.what = 102;
						message.obj = fileUrl;
						// arg1 carries resultCode only on success; failure messages from
						// obtainMessage leave arg1 at 0, so callers cannot tell failures apart by
						// it.
						message.arg1 = resultCode;
						handler.sendMessage(message);
					}

					@Override
					public void onError(Response<String> response) {
						Message message = handler.obtainMessage();
						message.what = 103;
						message.obj = response.message();
						handler.sendMessage(message);
					}
				});
			}
        }
    }


	/**
	 * 视频文件上传逻辑处理(图片必须为本地地址)
	 * @param context 调用页面
	 * @param filePath 路径
	 * @param handler 返回处理
	 */
	public static void reqUploadVideo(Context context, String filePath, final Handler handler) {
		if (NetUtils.notNetConnected(context)) {
			ToastUtils.toast("无网络连接，请检查网络设置！");
		} else {
			if (SolneVexConfig.getUploadType()) {
				// Only the OSS branch treats the file as a video, naming the key from its
				// metadata; the HTTP branch posts it like any other file.
				reqUploadOssVideo(filePath, handler);
			} else {
				uploadFile(context, filePath, new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						String fileUrl = getFilePath(response.body());
						if (StringUtils.isEmpty(fileUrl)) {
							onError(response);
							return;
						}
						Message message = handler.obtainMessage();
						message.what = 102;
						message.obj = fileUrl;
						handler.sendMessage(message);
					}

					@Override
					public void onError(Response<String> response) {
						Message message = handler.obtainMessage();
						message.what = 103;
						message.obj = response.message();
						handler.sendMessage(message);
					}
				});
			}
		}
	}

    /**
     * 文件多媒体批量上传
     * @param context       上下文对象
     * @param mediaList     须要多媒体
     * @param handler       回调Handler
     */
    public static void reqUploadFileMultiMedia(Context context, List<MultiMedia> mediaList, final Handler handler) {
        if (NetUtils.notNetConnected(context)) {
            ToastUtils.toast("无网络连接，请检查网络设置！");
        } else {
            if (SolneVexConfig.getUploadType()) {
                reqUploadOssFileMultiMedia(mediaList, handler);
            } else {
				// Shared by all callbacks of this batch; onSuccessHandler adds one entry per
				// finished upload and sends the list once it is full.
				final List<MultiMedia> saveMedias = new ArrayList<>();
				for (int i = 0; i < mediaList.size(); i++) {
					final MultiMedia multiMedia = mediaList.get(i);
					final int finalI = i;
					// Each media item is posted by its local path whatever its type; the type only
					// affects the stored record.
					uploadFile(context, multiMedia.getUrl(), new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							String fileUrl = getFilePath(response.body());
							if (StringUtils.isEmpty(fileUrl)) {
								onError(response);
								return;
							}
							// The index and total size let onSuccessHandler record position and
							// detect when the batch is complete.
							onSuccessHandler(saveMedias, fileUrl, handler, multiMedia, finalI, mediaList.size());
						}

						@Override
						public void onError(Response<String> response) {
							onErrorHandler(response, handler);
						}
					});
				}
			}
        }
    }

    /**
     * 图片批量上传
     * @param filePaths     图片路径
     * @param callback      成功回调接口
     */
    public static void reqUploadImage(List<String> filePaths, final UploadImageCallback callback) {
        // No context parameter here, so the application context from AppContext is used for both
        // the network check and the request tag.
        if (NetUtils.notNetConnected(AppContext.get())) {
            ToastUtils.toast("无网络连接，请检查网络设置！");
        } else {
            if (SolneVexConfig.getUploadType()) {
                reqUploadOssFileList(filePaths, callback);
            } else {
				// Entries are appended in completion order, not input order: if the second file
				// finishes first, its URL is first in the list.
				final List<PushImage> imgList = new ArrayList<>();
				for (int i = 0; i < filePaths.size(); i++) {
					String filePath = filePaths.get(i);
					uploadFile(AppContext.get(), filePath, new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							String fileUrl = getFilePath(response.body());
							if (StringUtils.isEmpty(fileUrl)) {
								onError(response);
								return;
							}
							imgList.add(new PushImage(1, fileUrl));
							// The callback fires only when every path has succeeded; an empty list
							// never reaches this point and the callback is never called.
							if (filePaths.size() == imgList.size()) {
								callback.onSuccess(imgList);
							}
						}

						@Override
						public void onError(Response<String> response) {
							// Called once per failing file, so onUploadError can run several
							// times, and onSuccess will not follow because the count can no longer
							// match.
							callback.onUploadError();
						}
					});
				}
			}
        }
    }


    /**
     * Builds the record returned for one finished upload, copying the input index and type and
     * taking the file name from the local file only while it still exists; once the collected
     * count equals size it sorts the list with MediaComparator and sends it as a 102 message. Used
     * by both the HTTP and OSS multimedia paths.
     */
    private static void onSuccessHandler(List<MultiMedia> saveMedias, String filePath, Handler handler, MultiMedia multiMedia, int index, int size) {
        MultiMedia media = new MultiMedia();
        media.setIndex(index);
        media.setUrl(filePath);
        media.setType(multiMedia.getType());
        File mFile = new File(multiMedia.getUrl());
        // If the local file is gone, the record keeps no name but still counts toward completion.
        if (mFile.exists()) {
            media.setName(mFile.getName());
        }
        saveMedias.add(media);
		if (saveMedias.size() == size) {
			Collections.sort(saveMedias, new MediaComparator());
			Message message = handler.obtainMessage();
			message.what = 102;
			message.obj = saveMedias;
			handler.sendMessage(message);
		}
    }

    /**
     * Logs the HTTP response message and sends it as a 103 failure.
     */
    private static void onErrorHandler(Response<String> response, Handler handler) {
        ZLLogger.debug("文件上传失败 --> " + response.message());
		Message message = handler.obtainMessage();
		message.what = 103;
		message.obj = response.message();
		handler.sendMessage(message);
    }


	/**
	 * 阿里云上传
	 * @param filePaths
	 * @param handler
	 */
	private static void reqUploadOssFileList(List<String> filePaths, final Handler handler) {
		// Same index-keyed reassembly as the HTTP branch of reqUploadFileList, but uploading to
		// OSS.
		final Map<Integer, String> resultMap = new HashMap<>();
		final List<String> resultPaths = new ArrayList<>();
		for (int i = 0; i < filePaths.size(); i++) {
			// Each path is converted to an ImageBean whose width and height go into the key and
			// whose content is the upload body.
			ImageBean imageBean = ImageUtils.getConvertToByte(filePaths.get(i));
			String objectKey = getImageName(imageBean, i);
			PutObjectRequest put = new PutObjectRequest(ZLConfig.INIT_BUCKETNAME, objectKey, imageBean.getSize());
			printRequestMsg(put);
			final int finalI = i;
			OSSClientUtils.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
				@Override
				public void onSuccess(PutObjectRequest request, PutObjectResult result) {
					// The public URL is built from the object key instead of read from a server
					// response.
					String fileUrl = SolneVexConfig.getZLPicUrl(request.getObjectKey());
					ZLLogger.debug("文件上传成功 --> " + fileUrl);
					resultMap.put(finalI, fileUrl);
					if (resultMap.size() == filePaths.size()) {
						for (int i = 0; i < resultMap.size(); i++) {
							resultPaths.add(resultMap.get(i));
						}
						Message message = handler.obtainMessage();
						message.what = 102;
						message.obj = resultPaths;
						handler.sendMessage(message);
					}
				}
				@Override
				public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
					// 请求异常
					Message message = handler.obtainMessage();
					// A cancelled request is reported as 104, any other failure as 103; the
					// message text always comes from the client exception, and the service
					// exception is not read.
					if (clientExcepion.isCanceledException()) {
						message.what = 104;
					} else {
						message.what = 103;
					}
					message.obj = clientExcepion.getMessage();
					handler.sendMessage(message);
				}
			});
		}
	}

	/**
	 * 阿里OSS推送图片上传处理
	 * @param filePaths
	 * @param handler
	 */
	private static void reqUploadOssPushImageList(List<PushImage> filePaths, final Handler handler) {
		// Each image is reported as soon as it finishes, so there is no batch completion message;
		// the caller must gather them itself.
		final Map<Integer, String> resultMap = new HashMap<>();
		for (int i = 0; i < filePaths.size(); i++) {
			ImageBean imageBean = ImageUtils.getConvertToByte(filePaths.get(i).getUrl());
			String objectKey = getImageName(imageBean, i);
			PutObjectRequest put = new PutObjectRequest(ZLConfig.INIT_BUCKETNAME, objectKey, imageBean.getSize());
			printRequestMsg(put);
			final int finalI = i;
			final PushImage pushImage = filePaths.get(i);
			OSSClientUtils.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
				@Override
				public void onSuccess(PutObjectRequest request, PutObjectResult result) {
					String fileUrl = SolneVexConfig.getZLPicUrl(request.getObjectKey());
					ZLLogger.debug("文件上传成功 --> " + fileUrl);
					resultMap.put(finalI, fileUrl);

					// Each 102 message holds the URL in obj, the input index in arg1, and in its
					// data Bundle a new PushImage under the key "PushImage" carrying the URL and
					// the original image's code.
					Message message = handler.obtainMessage();
					message.what = 102;
					message.obj = fileUrl;
					message.arg1 = finalI;
					PushImage pushImage1 = new PushImage(1);
					pushImage1.setUrl(fileUrl);
					pushImage1.setCode(pushImage.getCode());
					Bundle bundle = message.getData();
					bundle.putSerializable(PushImage.class.getSimpleName(), pushImage1);
					handler.sendMessage(message);
				}
				@Override
				public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
					// 请求异常
					Message message = handler.obtainMessage();
					if (clientExcepion.isCanceledException()) {
						message.what = 104;
					} else {
						message.what = 103;
					}
					message.obj = clientExcepion.getMessage();
					handler.sendMessage(message);
				}
			});
		}
	}

    /**
     * reqUploadOssFileList
     * @param filePaths     文件路径
     * @param callback      成功回调接口
     */
    private static void reqUploadOssFileList(List<String> filePaths, final UploadImageCallback callback) {
        // Callback version of the OSS list upload; URLs are appended in completion order and
        // onSuccess fires once the count equals the number of paths.
        final List<PushImage> imgList = new ArrayList<>();
		for (int i = 0; i < filePaths.size(); i++) {
			ImageBean imageBean = ImageUtils.getConvertToByte(filePaths.get(i));
			String objectKey = getImageName(imageBean, i);
			PutObjectRequest put = new PutObjectRequest(ZLConfig.INIT_BUCKETNAME, objectKey, imageBean.getSize());
			printRequestMsg(put);
			OSSClientUtils.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
				@Override
				public void onSuccess(PutObjectRequest request, PutObjectResult result) {
					String fileUrl = SolneVexConfig.getZLPicUrl(request.getObjectKey());
					ZLLogger.debug("文件上传成功 --> " + fileUrl);
					imgList.add(new PushImage(1, fileUrl));
					if (filePaths.size() == imgList.size()) {
						callback.onSuccess(imgList);
					}
				}
				@Override
				public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
					// 请求异常
					callback.onUploadError();
				}
			});
		}
    }

	/**
	 * reqUploadOssFile
	 * @param filePath      文件路径
	 * @param handler       回调Handler
	 * @param resultCode    返回标识
	 */
	private static void reqUploadOssFile(String filePath, final Handler handler, final int resultCode) {
    	ImageBean imageBean = ImageUtils.getConvertToByte(filePath);
		// Position is fixed at 1 here, so a single image's key ends in "zl1.png".
		String objectKey = getImageName(imageBean, 1);
		PutObjectRequest put = new PutObjectRequest(ZLConfig.INIT_BUCKETNAME, objectKey, imageBean.getSize());
		printRequestMsg(put);
		OSSClientUtils.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				String objectKey = request.getObjectKey();
				String fileUrl = SolneVexConfig.getZLPicUrl(objectKey);
				ZLLogger.debug("文件上传成功 --> " + fileUrl);
				Message message = handler.obtainMessage();
				message.what = 102;
				message.obj = fileUrl;
				message.arg1 = resultCode;
				handler.sendMessage(message);
			}
			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				// 请求异常
				Message message = handler.obtainMessage();
				if (clientExcepion.isCanceledException()) {
					message.what = 104;
				} else {
					message.what = 103;
				}
				message.obj = clientExcepion.getMessage();
				handler.sendMessage(message);
			}
		});
	}

	/**
	 * 视频文件处理
	 * @param filePath
	 * @param handler
	 */
	private static void reqUploadOssVideo(String filePath, final Handler handler) {
		String objectKey = getVideoName(filePath, 1);
		// This constructor takes a local path, so the SDK reads the video file itself rather than
		// a byte array.
		PutObjectRequest put = new PutObjectRequest(ZLConfig.INIT_BUCKETNAME, objectKey, filePath);
		printRequestMsg(put);
		OSSClientUtils.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				String objectKey = request.getObjectKey();
				String fileUrl = SolneVexConfig.getZLPicUrl(objectKey);
				ZLLogger.debug("文件上传成功 --> " + fileUrl);
				Message message = handler.obtainMessage();
				message.what = 102;
				message.obj = fileUrl;
				handler.sendMessage(message);
			}
			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				// 请求异常
				Message message = handler.obtainMessage();
				if (clientExcepion.isCanceledException()) {
					message.what = 104;
				} else {
					message.what = 103;
				}
				message.obj = clientExcepion.getMessage();
				handler.sendMessage(message);
			}
		});
	}

	/**
	 * 字节数组上传到OSS
	 * @param bytes
	 * @param suffixName
	 * @param handler
	 */
	public static void uploadByte(byte[] bytes, String suffixName, final Handler handler) {
		// Always uploads to OSS; getUploadType is not consulted here.
		if (NetUtils.notNetConnected(AppContext.get())) {
			ToastUtils.toast("无网络连接，请检查网络设置！");
		} else {
			// No dot is added between name and suffix: suffixName ".jpg" gives "<date>.jpg", while
			// "jpg" gives "<date>jpg".
			String objectKey = DateUtil.formatDateName() + suffixName;
			PutObjectRequest put = new PutObjectRequest(ZLConfig.INIT_BUCKETNAME, objectKey, bytes);
			printRequestMsg(put);
			OSSClientUtils.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
				@Override
				public void onSuccess(PutObjectRequest request, PutObjectResult result) {
					String objectKey = request.getObjectKey();
					String fileUrl = SolneVexConfig.getZLPicUrl(objectKey);
					ZLLogger.debug("文件上传成功 --> " + fileUrl);
					Message message = handler.obtainMessage();
					message.what = 102;
					message.obj = fileUrl;
					handler.sendMessage(message);
				}
				@Override
				public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
					// 请求异常
					Message message = handler.obtainMessage();
					if (clientExcepion.isCanceledException()) {
						message.what = 104;
					} else {
						message.what = 103;
					}
					message.obj = clientExcepion.getMessage();
					handler.sendMessage(message);
				}
			});
		}
	}

	/**
	 * OssFileMultiMedia
	 * @param mediaList     多媒体文件集合
	 * @param handler       回调Handler
	 */
    private static void reqUploadOssFileMultiMedia(List<MultiMedia> mediaList, final Handler handler) {
		// Filled in completion order and sorted by onSuccessHandler once every item has finished.
		final List<MultiMedia> saveMedias = new ArrayList<>();
		for (int i = 0; i < mediaList.size(); i++) {
			final MultiMedia multiMedia = mediaList.get(i);
			PutObjectRequest put;
			// The media type picks the key: 1 is an image converted to an ImageBean and named by
			// getImageName; 2 is a .wav key from date and index; 3 is a video named from its
			// metadata; other types use the item's own suffix.
			if (multiMedia.getType() == 1) {
				ImageBean bean = ImageUtils.getConvertToByte(multiMedia.getUrl());
				String objectKey = getImageName(bean, i);
				put = new PutObjectRequest(ZLConfig.INIT_BUCKETNAME, objectKey, bean.getSize());
			} else if (multiMedia.getType() == 2) {
				String objectKey = DateUtil.formatDateName() + i + ".wav";
				// Types 2, 3, 5 and the fallback upload straight from the local path; only type 1
				// goes through image conversion.
				put = new PutObjectRequest(ZLConfig.INIT_BUCKETNAME, objectKey, multiMedia.getUrl());
			} else if (multiMedia.getType() == 3) {
				String objectKey = getVideoName(multiMedia.getUrl(), i);
				put = new PutObjectRequest(ZLConfig.INIT_BUCKETNAME, objectKey, multiMedia.getUrl());
			}else if (multiMedia.getType() == 5) {
				// Type 5 keys carry the index and a .mp3 suffix.
				String objectKey = DateUtil.formatDateName() + i + ".mp3";
				put = new PutObjectRequest(ZLConfig.INIT_BUCKETNAME, objectKey, multiMedia.getUrl());
			}else {
				// The key uses getSuffixName as returned; a null suffix would end the key in
				// ".null".
				String objectKey = DateUtil.formatDateName() + i + "." + multiMedia.getSuffixName();
				put = new PutObjectRequest(ZLConfig.INIT_BUCKETNAME, objectKey, multiMedia.getUrl());
			}
			printRequestMsg(put);
			final int finalI = i;
			OSSClientUtils.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
				@Override
				public void onSuccess(PutObjectRequest request, PutObjectResult result) {
					String objectKey = request.getObjectKey();
					String fileUrl = SolneVexConfig.getZLPicUrl(objectKey);
					// Hands off to the same completion logic as the HTTP branch, so both paths
					// send the same sorted list shape.
					onSuccessHandler(saveMedias, fileUrl, handler, multiMedia, finalI, mediaList.size());
				}
				@Override
				public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
					// 请求异常
					Message message = handler.obtainMessage();
					if (clientExcepion.isCanceledException()) {
						message.what = 104;
					} else {
						message.what = 103;
					}
					message.obj = clientExcepion.getMessage();
					handler.sendMessage(message);
				}
			});
		}
	}

	/**
	 * printRequestMsg
	 * @param put   请求对象
	 */
	private static void printRequestMsg(PutObjectRequest put) {
		// Logs the key and file path, and the byte length only for requests built from a byte
		// array.
		ZLLogger.debug("上传名称 --> " + put.getObjectKey());
		ZLLogger.debug("上传路径 --> " + put.getUploadFilePath());
		if (put.getUploadData() != null) {
			ZLLogger.debug("上传大小 --> " + put.getUploadData().length);
		}
	}

	/**
	 * getImageName
	 * @param bean      图片属性对象
	 * @param position  图片顺序
	 * @return
	 */
	private static String getImageName(ImageBean bean, int position) {
        // Example: if the date name is D and the image is 1080 by 1920 at position 2, the key
        // becomes "D1080_1920_zl2.png".
        String dateName = DateUtil.formatDateName();
        dateName += bean.getWidth() + "_" + bean.getHeight() + "_";
        dateName += "zl" + position + SUFFIX_NAME;
        return dateName;
    }

    private static String getVideoName(String path, int position) {
    	MediaMetadataRetriever retr = new MediaMetadataRetriever();
		// A path the retriever cannot open makes setDataSource throw before any request is made,
		// so no handler message follows.
		retr.setDataSource(path);
		// extractMetadata returns null when the key is absent, which string concatenation writes
		// as "null" in the name.
		String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
		String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

		String dateName = DateUtil.formatDateName();
		dateName += width + "_" + height + "_";
		// Example: with date name D, a 720 by 1280 video at position 0 gives "D720_1280_zl0.mp4".
		dateName += "zl" + position + ".mp4";
		return dateName;
	}
}

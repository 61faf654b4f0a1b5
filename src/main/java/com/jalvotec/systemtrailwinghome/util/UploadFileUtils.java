/*
 * Uploads one local file to object storage and reports the outcome through OnUploadListener.
 * uploadFile picks the backend from the bean's content mode: mode 3 sends the file with an S3
 * TransferUtility, and any other mode builds an OssService on an executor thread and starts a
 * multipart upload. Both paths hand listener calls to a UIDispatcher bound to the main looper, so
 * they arrive on the main thread. On success the listener receives the bean's base URL joined to
 * the upload path with a slash; on failure it receives a localized message.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.os.Looper;

import com.ab.task.AbThreadFactory;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.OSSBean;
import com.jalvotec.systemtrailwinghome.oss.OssService;
import com.jalvotec.systemtrailwinghome.oss.PauseableUploadRequest;
import com.jalvotec.systemtrailwinghome.oss.PauseableUploadResult;
import com.jalvotec.systemtrailwinghome.oss.UICallback;
import com.jalvotec.systemtrailwinghome.oss.UIDispatcher;
import com.jalvotec.systemtrailwinghome.oss.UIProgressCallback;

import java.io.File;

import timber.log.Timber;

/**
 * Each instance holds one upload: the object key, the local file and the bean are fixed at
 * construction and read by both backends.
 */
public class UploadFileUtils {

    private String uploadPath;
    private String filePath;
    private OSSBean ossBean;
    private OssService ossService;

    /**
     * These two are set only on the mode 3 path inside uploadFile, before upFileToAmz reads
     * mTransferUtility.
     */
    private AwsUploadUtils mAwsUploadUtils;
    private UIDispatcher uiDispatcher;
    private TransferUtility mTransferUtility;


    public UploadFileUtils(String path, String file, OSSBean ossBean) {
        this.uploadPath = path;
        this.filePath = file;
        this.ossBean = ossBean;
        // The dispatcher is created up front because both backend paths and the progress callback
        // post through it.
        uiDispatcher = new UIDispatcher(Looper.getMainLooper());
    }


    public void uploadFile(final OnUploadListener listener) {
        // ossBean and its content must be non-null here, since getContent is read before either
        // path starts.
        if (ossBean.getContent().getMode() == 3) {
            mAwsUploadUtils = new AwsUploadUtils(ossBean);
            mTransferUtility = mAwsUploadUtils.getTransferUtility(MyApplication.getInstance());
            upFileToAmz(listener);
        } else {

            // 在子线程中调用初始化。
            AbThreadFactory.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    // The client is built and the upload requested on the executor thread, so
                    // ossService is assigned there rather than on the caller's thread.
                    ossService = initOss();
                    ossService.asyncMultiPartUpload(uploadPath, filePath, getMultiPartCallback(listener),
                            new ProgressCallbackFactory<PauseableUploadRequest>().get());
                }
            });
        }


    }

    private void upFileToAmz(final OnUploadListener listener) {
        File file = new File(filePath);
        // The object key is uploadPath in the bean's bucket; among state changes only COMPLETED
        // leads to a listener call.
        mTransferUtility.upload(ossBean.getContent().getBucket(), uploadPath, file).setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (TransferState.COMPLETED == state) {
                    uiDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a base URL of a and an uploadPath of b/c.jpg give the
                            // listener a/b/c.jpg.
                            listener.onSuccess(ossBean.getContent().getUrl() + "/" + uploadPath);

                        }
                    });

                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {


            }

            @Override
            public void onError(int id, Exception ex) {
                uiDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(RToString.RChangeToString(R.string.public_uploading_failed));
                    }
                });


            }
        });

    }

    // 基于回调的方式处理分片上传返回信息
    private UICallback<PauseableUploadRequest, PauseableUploadResult> getMultiPartCallback(final OnUploadListener listener) {
        // The callback is built around uiDispatcher, the same main-looper dispatcher the S3 path
        // posts to.
        return new UICallback<PauseableUploadRequest, PauseableUploadResult>(uiDispatcher) {
            @Override
            public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
                Timber.d("PutObject:UploadSuccess");
                Timber.d("PutObject UploadSuccess");
                Timber.d("ETag :" +  result.getETag());
                Timber.d("RequestId:" + result.getRequestId());
                Timber.d("getObjectKey:" + result.getObjectKey());
                // addCallback takes a success runnable and a failure runnable; here only the first
                // is given, and it is registered before super.onSuccess runs.
                addCallback(new Runnable() {
                    @Override
                    public void run() {
                        Timber.d("上传成功" + uploadPath);

                        listener.onSuccess(ossBean.getContent().getUrl() + "/" + uploadPath);
                    }
                }, null);
                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(PauseableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                String info = "";
                // 请求异常。
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    clientException.printStackTrace();
                    info = clientException.toString();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Timber.d(serviceException);
                    info=serviceException.toString();

                }

                // Whether the cause was a client or a service exception, the listener gets the
                // same localized message rather than the exception text.
                addCallback(null, new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(RToString.RChangeToString(R.string.public_uploading_failed));
                    }
                });
                super.onFailure(request, clientException, serviceException);
            }
        };

    }

    // A factory can get the related callback with Specified Request
    private class ProgressCallbackFactory<T> {
        public UIProgressCallback<T> get() {
            return new UIProgressCallback<T>(uiDispatcher) {
                @Override
                public void onProgress(T request, long currentSize, long totalSize) {
                    // Multiplying by 100 before dividing keeps precision: 512 of 2048 bytes gives
                    // 51200 / 2048 = 25, whereas dividing first would stay at 0 until the upload
                    // finished.
                    final int progress = (int) (100 * currentSize / totalSize);
                    // The percentage is only logged; nothing here forwards progress to
                    // OnUploadListener.
                    addCallback(new Runnable() {
                        @Override
                        public void run() {
                            Timber.d("进度:" + progress + "%");

                        }
                    });
                    super.onProgress(request, currentSize, totalSize);
                }
            };
        }
    }


    private OssService initOss() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = null;

        if (ossBean == null) {
            credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");

        } else {
            // The access key and secret come from the bean's content and are given to the provider
            // as plain text.
            credentialProvider = new OSSPlainTextAKSKCredentialProvider(ossBean.getContent().getAccessKey(), ossBean.getContent().getAccessKeySecret());

        }

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次。
        // The endpoint, like the bucket on the next line, also comes from the bean's content, so
        // one bean describes the whole upload target.
        OSSClient client = new OSSClient(MyApplication.getInstance(), ossBean.getContent().getEndpoint(), credentialProvider, conf);
        return new OssService(client, ossBean.getContent().getBucket(), null);
    }

    /**
     * For uploads started through uploadFile, both methods are invoked via the main-looper
     * dispatcher.
     */
    public interface OnUploadListener {
        void onSuccess(String path);

        void onFailure(String message);
    }

}

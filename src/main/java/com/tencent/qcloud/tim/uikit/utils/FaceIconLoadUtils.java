/*
 * Loads a user's avatar into an ImageView, using only the user ID. The single method asks the IM
 * SDK for that user's profile inside an Observable. A non-empty face URL is passed down the stream
 * to a Glide load. A missing URL or an SDK error falls back to the icon_g1_chat drawable. The
 * stream is bound to the view, so results stop once the view is detached.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FaceIconLoadUtils {

    public static void loadImageFormIdentifier(String id,ImageView iv){
        Observable.create(new ObservableOnSubscribe<V2TIMUserFullInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<V2TIMUserFullInfo> emitter) throws Exception {
                // getUsersInfo takes a list, so the one ID is wrapped in a single-element list,
                // and only element 0 of the reply is read.
                List<String> idList=new ArrayList<>();
                idList.add(id);
                V2TIMManager.getInstance().getUsersInfo(idList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        V2TIMUserFullInfo info=v2TIMUserFullInfos.get(0);
                        String url=info.getFaceUrl();
                        // Only a non-empty URL goes to onNext; with no URL the stream just
                        // completes, so the fallback icon is set right here instead of in the
                        // observer.
                        if(!TextUtils.isEmpty(url)){
                            Timber.tag("TIM").d("用户id:"+info.getUserID()+",头像连接为:"+url);
                            emitter.onNext(info);
                            emitter.onComplete();
                        }else{
                            Timber.tag("TIM").d("用户 id："+info.getUserID()+"没有头像连接");
                            Glide.with(iv.getContext()).clear(iv);
                            iv.setImageResource(R.drawable.icon_g1_chat);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Emitting onError after the subscriber has been disposed (for example,
                        // view detached) would make RxJava report the error as undeliverable, so
                        // it is dropped instead.
                        if(!emitter.isDisposed()){
                            emitter.onError(new RuntimeException(i+":"+s));
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleAndroid.<V2TIMUserFullInfo>bindView(iv)).subscribe(new Observer<V2TIMUserFullInfo>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(V2TIMUserFullInfo response) {
                // Clearing first cancels any earlier Glide request on this view, so a slower,
                // older load cannot overwrite the new avatar.
                Glide.with(iv.getContext()).clear(iv);
                // DiskCacheStrategy.NONE keeps avatars out of Glide's disk cache; if the URL fails
                // to load, Glide shows the same fallback icon.
                Glide.with(iv.getContext()).load(response.getFaceUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().error(R.drawable.icon_g1_chat)).into(iv);
            }

            @Override
            public void onError(Throwable e) {
                Timber.tag("获取用户"+id+"头像失败").d(e);
                Glide.with(iv.getContext()).clear(iv);
                iv.setImageResource(R.drawable.icon_g1_chat);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

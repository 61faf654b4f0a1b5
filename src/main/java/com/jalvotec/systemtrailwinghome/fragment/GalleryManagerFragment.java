/*
 * Shows one of several child fragments inside the R.id.content container of this fragment's view.
 * Creating the view builds the home and camera children and shows home. switchFragment hides, adds
 * or shows children through the child fragment manager and records the visible one in
 * galleryfragment. onHiddenChanged then passes this fragment's own visibility changes down to that
 * child.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalvotec.systemtrailwinghome.R;

public class GalleryManagerFragment extends BaseFragment {
    private String TAG = "GalleryManagerFragment";
    private View view;
    private Context mContext;
    public LayoutInflater mInflater;
    private FragmentManager fragmentManager;
    /**
     * Only switchFragment's null-from branch sets this, and only to 0.
     */
    private int currentPage = 0;
    /**
     * home and camera are created in initFragement; galleryfragment holds the child last passed as
     * to and stays null until the first successful switch.
     */
    public Fragment
            home,
            camera,
            galleryfragment;
    public GalleryManagerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        // A view kept from an earlier creation may still be attached, so its parent's children are
        // cleared before a new view is inflated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        try {
            view = inflater.inflate(R.layout.fragment_gallery_manager, null);
            mContext = getActivity();
            mInflater = LayoutInflater.from(mContext);
            initView(view);
            initFragement();
        } catch (InflateException e) {
        }
        return view;
    }

    private void initView(View inflate) {


    }

    private void initFragement() {
        // The child manager scopes these transactions to this fragment, whose inflated view holds
        // R.id.content.
        fragmentManager = getChildFragmentManager();
        home = new GalleryHomeFragment();
        camera = new GalleryCameraFragment();
        // On first creation galleryfragment is still null, so this takes the from == null path and
        // adds home.
        switchFragment(galleryfragment, home);
        Log.e(TAG, "onCreate:");
    }

    /**
     * Null from adds to if needed; a different from is hidden while to is added or shown; the same
     * fragment is just shown. galleryfragment is assigned after the commits, so an exception
     * swallowed below leaves it unchanged.
     */
    public void switchFragment(Fragment from, Fragment to) {
        try {
            if (from == null) {
                if (!to.isAdded()) {
                    fragmentManager.beginTransaction().add(R.id.content, to).commitAllowingStateLoss();
                }
                galleryfragment = to;
                currentPage = 0;
            } else if (from != to) {
                if (!to.isAdded()) {
                    fragmentManager.beginTransaction().remove(to).commitAllowingStateLoss();
                    // Remove, hide and add go out as three separate transactions, committed in
                    // this order.
                    fragmentManager.beginTransaction().hide(from).commitAllowingStateLoss();
                    fragmentManager.beginTransaction().add(R.id.content, to).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss();
                }
                galleryfragment = to;
            } else {
                fragmentManager.beginTransaction().show(to).commitAllowingStateLoss();
                galleryfragment = to;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden path calls galleryfragment without a null check, unlike the show path.
        if (hidden) {
            Log.e(TAG, "onHiddenChanged hidden");
            galleryfragment.onHiddenChanged(hidden);
        } else {
            Log.e(TAG, "onHiddenChanged show");
            if (galleryfragment != null) {
                galleryfragment.onHiddenChanged(hidden);
            }
        }
    }
}

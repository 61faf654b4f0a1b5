package com.jalvotec.systemtrailwinghome.fragment;

import androidx.fragment.app.Fragment;

/**
 * 旧界面Fragment的基类
 */
public class BaseFragment extends Fragment {
}

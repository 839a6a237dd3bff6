// Device stand-in for lib_zxing's camera scanner: it shows the layout given through CodeUtils.setFragmentArgs,
// drives the torch, and hands a result that a camera (or a test) decoded to its AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    /** the scanner whose view is up, for CodeUtils.isLightEnable */
    static CaptureFragment shown;

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shown = this;
        return inflater.inflate(requireArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }

    @Override
    public void onDestroyView() {
        if (shown == this) {
            shown = null;
        }
        super.onDestroyView();
    }

    /** A decoded scan: an empty result counts as a failed one. */
    public void handleDecode(String result, Bitmap barcode) {
        if (analyzeCallback == null) {
            return;
        }
        if (result == null || result.isEmpty()) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(barcode, result);
        }
    }

    void setTorch(boolean on) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getContext() == null) {
            return;
        }
        CameraManager manager = (CameraManager) requireContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    manager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            // the camera is busy or gone: the torch stays as it was
        }
    }
}

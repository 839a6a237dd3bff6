/*
 * Handles an upload reply: code 200 re-enables the controls applyTokenInfo disabled, resets
 * isBack, empties DataList, pictures and Photos, and shows the upload dialog only when isShow is
 * true.
 */
package com.daltavan.cn

import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vo.Rea

fun AlbumsPhotoShowActivity.applyUploadResult(response: Rea, isShow:Boolean) {
    Nologin()
    if (response.code == 200){
        findViewById<AppCompatImageView>(R.id.Albums_add_back).isEnabled = true
        findViewById<AppCompatImageView>(R.id.Albums_add_photo).isEnabled = true
        findViewById<Button>(R.id.btn_all).isEnabled = true
        isBack = false
        DataList.clear()
        pictures.clear()
        Photos.clear()
        if(isShow) showUpLoadDialog()
    }else{
        // Any other code shows msg as a toast, or empty text when msg is null.
        ToastUtil.get()?.showCustom(response.msg?:"",)
    }
}

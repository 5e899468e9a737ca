/*
 * Loads the image whose file path arrives in the "path" extra into a crop view and, once the user
 * confirms, returns the cropped image's file path under the same "path" key. The image is loaded
 * in initView, and initListener registers the completion listener before the confirm button can
 * start a crop. Cropping runs asynchronously, so the result only comes back through that listener.
 * The delete button closes the screen without setting a result.
 */
package com.jm.qsy.ui.photo

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.common.frame.extension.finishWithResult
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.databinding.ActivityPictureCropBinding
import java.io.File

@StabilityInferred(parameters = 0)
class PictureCropActivity : BaseActivity<BaseViewModel, ActivityPictureCropBinding>() {

    private val path by lazy {
        // The safe cast gives null when the extra is missing or is not a String.
        intent.extras?.get("path") as? String
    }

    override fun layoutId(): Int {
        return R.layout.activity_picture_crop
    }

    override fun getPageName(): String {
        return "裁剪图片"
    }

    override fun initView() {
        binding.cropImageView.apply {
            setImageCropOptions(CropImageOptions().apply {
                guidelines = CropImageView.Guidelines.OFF
                borderCornerColor = ContextCompat.getColor(
                    this@PictureCropActivity, R.color.color_theme
                )
            })
            // A null path falls back to an empty string rather than throwing.
            setImageUriAsync(Uri.fromFile(File(path ?: "")))
        }

    }

    override fun initData() {
    }

    override fun initListener() {
        binding.cropImageView.setOnCropImageCompleteListener { view, result ->
            onCropImageComplete(view, result)
        }
        binding.tvSure.setSingleClick {
            // Nothing is returned here; the outcome reaches onCropImageComplete through the
            // listener set just above.
            binding.cropImageView.croppedImageAsync()
        }
        binding.tvDelete.setSingleClick { finish() }
    }

    private fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // On a crop error the screen stays open and no result is set, so the user can try again.
        if (result.error == null) {
            finishWithResult(Intent().putExtra("path", result.getUriFilePath(view.context, true)))
        }
    }
}

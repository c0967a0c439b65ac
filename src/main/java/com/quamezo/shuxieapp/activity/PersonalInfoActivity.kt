/*
 * Shows and edits the user's profile: nickname, grade and avatar. Observed user info fills the
 * fields, and editing the nickname shows a save button that submits the new name. Changing the
 * avatar runs a chain: camera permission, a photo written to a FileProvider uri, a square crop
 * into cropUri, then an upload whose returned url becomes the avatar. Both uris go into the saved
 * instance state so the chain can go on if the activity is recreated while the camera or crop
 * screen is in front. Grade choices come back from SwitchGradeDialog through setCurrentGrade.
 */
package com.quamezo.shuxieapp.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import com.tbruyelle.rxpermissions3.RxPermissions
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityPersonalInfoBinding
import com.quamezo.shuxieapp.dialog.SwitchGradeDialog
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.loadAvatar
import com.quamezo.shuxieapp.model.GradeModel
import com.quamezo.shuxieapp.model.UserInfo
import com.quamezo.shuxieapp.viewmodel.UploadViewModel
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch
import java.io.File

class PersonalInfoActivity : BaseActivity(), SwitchGradeDialog.SwitchGradeListener {
    @CViewBinding
    lateinit var viewBinding: ActivityPersonalInfoBinding
    /**
     * Camera output target; set just before the camera launches and read in its callback as the
     * crop source.
     */
    var uri: Uri? = null
    /**
     * File uri UCrop writes the cropped image to; set in the camera callback and read in
     * onActivityResult.
     */
    private var cropUri: Uri? = null

    override fun initView(
        root: View,
        savedInstanceState: Bundle?
    ) {
        super.initView(root, savedInstanceState)
        viewModel.userInfoLiveData.observe(this) {
            // Null values are skipped, so the fields keep their current text.
            it ?: return@observe
            viewBinding.nickname.setText(it.userinfo?.nickname)
            viewBinding.grade.setText(it.grade_text)
            viewBinding.avatar.loadAvatar(it.userinfo?.avatar)
        }
        viewBinding.changeAvatar.click {
            RxPermissions(this)
                .requestEachCombined(Manifest.permission.CAMERA)
                .subscribe {
                    if (it.granted) {
                        // A timestamp name gives each capture a new file in the app's external
                        // "photo" directory.
                        val imageFile = File(
                            getExternalFilesDir("photo"),
                            "${System.currentTimeMillis()}.png"
                        )
                        // The camera app runs in another process, so it gets a content uri; the
                        // authority must match the FileProvider declared for this package.
                        uri = FileProvider.getUriForFile(
                            this,
                            packageName + ".fileprovider",
                            imageFile
                        )
                        cameraLauncher.launch(uri)
                    }
                }
        }

        viewBinding.grade.click {
            SwitchGradeDialog(this, this)
                .apply {
                    show()
                    viewBinding.title.setText("选择年级")
                }
        }

        viewBinding.nickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Save is shown only while the text differs from the last loaded nickname, so typing
            // the original name back hides it again.
            override fun afterTextChanged(s: Editable?) {
                if (s?.toString() == viewModel.userInfoLiveData.value?.userinfo?.nickname) {
                    viewBinding.save.visibility = View.GONE
                } else {
                    viewBinding.save.visibility = View.VISIBLE
                }
            }

        })

        viewBinding.save.click {
            showLoading()
            // The callback hides the loading indicator on both success and failure.
            viewModel.editNickName(viewBinding.nickname.text.toString()) {
                hideLoading()
                if (it.isSuccessful) {
                    showMessage("修改成功")
                } else {
                    showMessage(it.msg)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each uri is stored only when set.
        uri?.let {
            outState.putParcelable("uri", it)
        }
        cropUri?.let {
            outState.putParcelable("cropUri", it)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        uri = savedInstanceState.getParcelable("uri")
        cropUri = savedInstanceState.getParcelable("cropUri")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the crop result uploads; cropUri is set in the camera callback, just before
        // cropping starts.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // If cropUri was not restored, a successful crop is ignored.
            cropUri?.let {
                viewBinding.avatar.loadAvatar(it)
                lifecycleScope.launch {
                    // toFile accepts only file-scheme uris; cropUri always is one, since it comes
                    // from Uri.fromFile.
                    val file = it.toFile()
                    val result =
                        UploadViewModel().upload(file.absolutePath)
                    // The avatar is changed on the server only after the upload succeeds.
                    if (!result.isSuccessful) {
                        showMessage(result.msg)
                        return@launch
                    }
                    val uploadResult = result.data
                    val fullurl = uploadResult?.fullurl ?: ""
                    viewModel.editAvatar(fullurl) {
                        if (it.isSuccessful) {
                            showMessage("上传成功")
                        } else {
                            showMessage(it.msg)
                        }
                    }
                }
            }
        }

    }

    /**
     * Registered as a field initializer under the key "camera"; TakePicture reports true only when
     * the photo was saved to uri.
     */
    val cameraLauncher: ActivityResultLauncher<Uri> =
        activityResultRegistry.register(
            "camera",
            ActivityResultContracts.TakePicture()
        ) {
            if (it == true) {
                uri?.let {
                    cropUri =
                        Uri.fromFile(File(getExternalFilesDir("photo"), "${System.currentTimeMillis()}.png"))
                    // Crops to 1:1 at most 300 by 300 pixels; the result returns through
                    // onActivityResult with REQUEST_CROP.
                    UCrop.of(it, cropUri!!)
                        .withAspectRatio(1f, 1f)
                        .withMaxResultSize(300, 300)
                        .start(this, UCrop.REQUEST_CROP)
                }

            }
        }

    override fun setCurrentGrade(grade: GradeModel) {
        showLoading()
        // The grade label changes only after the server accepts the new grade id.
        viewModel.editGrade(grade.id) {
            hideLoading()
            if (it.isSuccessful) {
                viewBinding.grade.setText(grade.title)
            } else {
                showMessage(it.msg)
            }
        }
    }

}

/*
 * Lists every puzzle layout from PuzzleUtils in a three-column grid. Tapping one opens a media
 * picker sized to that layout's area count. The picked paths are then forwarded to
 * SplicingTemplateNextActivity. The picker launcher is registered in init(), and selectImage()
 * must store min, max and themeId before launching, because the result callback reads those fields
 * rather than receiving them.
 */
package com.raltevo.psima.activity

import android.graphics.Color

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager

import com.raltevo.psima.R
import com.raltevo.psima.ad.AdActivity
import com.raltevo.psima.adapter.SplicingTemplateAdapter
import com.quexin.pickmedialib.model.MediaPickerParameter
import com.quexin.pickmedialib.result.contract.MediaPickerContract
import com.xiaopo.flying.puzzle.PuzzleUtils
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout
import com.yyx.beautifylib.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_splicing_template.*

class SplicingTemplateActivity : AdActivity() {
    // Replaced in init() by the "type" extra, which falls back to 0 when the extra is missing.
    private var type = 2

    private var min = 0
    private var max = 0
    private var themeId = 0
    // Stays null until init() registers it, so the ?. in selectImage() skips the launch before
    // registration.
    private var pickerMeida: ActivityResultLauncher<MediaPickerParameter>? = null

    override fun init() {
        topBar
            .setTitle("选择模板")
            .setTextColor(Color.WHITE)


        type = intent.getIntExtra("type", 0)

        val button = topBar.addLeftBackImageButton()
        button.setColorFilter(Color.WHITE)
        button.setOnClickListener {
            finish()
        }
        topBar.updateBottomSeparatorColor(Color.TRANSPARENT)

        val splicingTemplateAdapter = SplicingTemplateAdapter()
        recycler_splicing_template.layoutManager = GridLayoutManager(this, 3)
        recycler_splicing_template.adapter = splicingTemplateAdapter

        // 获取全部拼图布局
        val layouts = PuzzleUtils.getAllPuzzleLayouts()
        splicingTemplateAdapter.refreshData(layouts, null)
        splicingTemplateAdapter.setOnItemClickListener { puzzleLayout, position ->
            val areaCount = puzzleLayout.areaCount
            // For example, a non-slant layout with 4 areas at position 5 asks for 1 to 4 images
            // with themeId 5. A slant layout with 3 areas asks for 0 to 3 images.
            selectImage(
                areaCount,
                if (puzzleLayout !is SlantPuzzleLayout) 1 else 0,
                position
            )
        }

        // register ActivityForResult
        pickerMeida =
            registerForActivityResult(MediaPickerContract()) { result ->
                if (result.isPicker) {
                    // The callback only receives paths, so min, max and themeId come from the fields
                    // stored by the last selectImage call.
                    SplicingTemplateNextActivity.show(
                        mActivity,
                        result.pathData, min, max, themeId
                    )
                }
            }
    }

    // The parameter order is max first, then min. themeId is the grid position and is also passed
    // as the picker's request code.
    private fun selectImage(maxSelectCount: Int, minSelectCount: Int, themeId: Int) {
        this.min = minSelectCount
        this.max = maxSelectCount
        this.themeId = themeId
        val parameter = MediaPickerParameter()
        parameter.sureTextColorRes(R.color.white)
        pickerMeida?.launch(
            parameter.image().min(minSelectCount).max(maxSelectCount).requestCode(themeId)
        )


        // Shown right after the launch call, naming the maximum count as the number of photos to
        // choose.
        ToastUtils.toast(mActivity, "请选择" + maxSelectCount + "张照片！")
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_splicing_template
    }
}

/*
 * Base for data-binding dialogs. onCreateView inflates the subclass layout, and onViewCreated sets
 * the lifecycle owner and the cancelable flag before calling initView and then initListener.
 * onStart sizes and places the window from the margin, height and gravity hooks. show accepts an
 * activity, a fragment or a fragment's view lifecycle owner, and picks the matching fragment
 * manager.
 */
package com.common.frame.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import com.common.frame.utils.ScreenUtil

/**
 * 通用弹窗：宽度为屏幕宽减去两侧 [getMargin]，高度为 [getHeight]，位置由 [getGravity] 决定。
 */
abstract class BaseDialogFragment<VB : ViewDataBinding> : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: VB

    /**
     * The fragment's arguments, created on first use, so a secondary constructor can fill them
     * before the dialog is shown.
     */
    val dialogArgument: Bundle
        get() = arguments ?: Bundle().also { arguments = it }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initListener() {
    }

    /**
     * 左右边距（px）
     */
    open fun getMargin(): Int = 0

    open fun getGravity(): Int = Gravity.CENTER

    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun cancelable(): Boolean = true

    /**
     * false lets the dialog window draw under the status bar.
     */
    open fun fitsSystemWindows(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE drops the window title so that only the bound layout shows; theme 0 keeps
        // the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        isCancelable = cancelable()
        initView()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (!fitsSystemWindows()) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                window.statusBarColor = Color.TRANSPARENT
            }
            val params = window.attributes
            // Width is the screen width minus the margin on both sides; for example, a 1080 px
            // screen with getMargin() 40 gives 1000 px.
            params.width = ScreenUtil.getScreenWidth(requireContext()) - getMargin() * 2
            params.height = getHeight()
            params.gravity = getGravity()
            // The attributes are assigned back so that the window applies the new size and
            // gravity.
            window.attributes = params
        }
    }

    /**
     * 显示弹窗，owner 为 FragmentActivity、Fragment 或 Fragment 的 viewLifecycleOwner
     */
    fun show(owner: LifecycleOwner, tag: String = javaClass.simpleName) {
        // An owner that matches none of these branches, or a view lifecycle owner whose extras
        // hold no Fragment, shows nothing.
        when (owner) {
            is FragmentActivity -> show(owner.supportFragmentManager, tag)
            is Fragment -> show(owner.childFragmentManager, tag)
            // A fragment's viewLifecycleOwner names its fragment as the saved-state registry owner.
            is HasDefaultViewModelProviderFactory ->
                (owner.defaultViewModelCreationExtras[SAVED_STATE_REGISTRY_OWNER_KEY] as? Fragment)?.let { show(it, tag) }
        }
    }
}

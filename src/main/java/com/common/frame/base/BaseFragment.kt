/*
 * Base fragment that inflates the page layout with data binding and creates its ViewModel lazily
 * from the class given as the subclass's first type argument. It ties the ViewModel's one-shot
 * events to loading, toast, tips and finish handling. onViewCreated runs in a fixed order:
 * optional EventBus registration, event observers, binding variables and extras, then initData,
 * initView, initObserve and initListener. A page annotated with BindEventListener receives
 * MessageEvent posts on the main thread through onReceiveEvent until its view is destroyed.
 */
package com.common.frame.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.blankj.utilcode.util.ToastUtils
import com.common.frame.BR
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.TipsEvent
import com.common.frame.bean.ToastBean
import com.common.frame.listener.BindEventListener
import com.common.frame.widget.CustomToast
import com.common.frame.widget.LoadingDialog
import com.common.frame.widget.TipsDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

/**
 * Same contract as [BaseActivity]: the ViewModel class is the first type argument of the subclass
 * declaration, and the page layout is inflated with data binding.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewDataBinding> : Fragment(), View.OnClickListener {

    /**
     * Each dialog and the toast are created on first use and then reused while the fragment lives.
     */
    private var tipsDialog: TipsDialog? = null
    private var loadingDialog: LoadingDialog? = null
    private var customToast: CustomToast? = null

    /**
     * Nothing runs until viewModel is first read, which is after the fragment is attached.
     */
    private val viewModelDelegate: Lazy<VM> = ViewModelLazy(
        viewModelType.kotlin,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    /**
     * The first read creates the ViewModel in this fragment's own ViewModelStore; later reads
     * return the same instance.
     */
    val viewModel get() = viewModelDelegate.value

    /**
     * Falls back to BaseViewModel when the direct superclass is not parameterized, such as a
     * subclass of a concrete page class.
     */
    @Suppress("UNCHECKED_CAST")
    open val viewModelType: Class<VM>
        get() = (javaClass.genericSuperclass as? ParameterizedType)?.let { it.actualTypeArguments[0] as Class<VM> }
            ?: BaseViewModel::class.java as Class<VM>

    /**
     * Assigned in onCreateView and read by every later step of onViewCreated.
     */
    lateinit var binding: VB

    abstract fun layoutId(): Int

    abstract fun initData()

    abstract fun initView()

    open fun initObserve() {
    }

    open fun initListener() {
    }

    open fun handleEvent(action: String, result: Any) {
    }

    open fun onReceiveEvent(event: MessageEvent) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //开始监听
        if (this.javaClass.isAnnotationPresent(BindEventListener::class.java)) {
            // The isRegistered check avoids a second register call, which EventBus rejects for a
            // subscriber that is already registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        // The observers use viewLifecycleOwner, so they are removed with the view and added again
        // when a new view is created.
        registerViewModelChange()
        binding.run {
            // The layout's viewModel and listener variables receive the ViewModel and this
            // fragment, whose onClick a subclass overrides to handle clicks bound to listener.
            setVariable(BR.viewModel, viewModel)
            setVariable(BR.listener, this@BaseFragment)
            lifecycleOwner = viewLifecycleOwner
            // extras is set before initData, so the ViewModel can read the fragment arguments
            // there.
            viewModel.extras = arguments
        }
        initData()
        initView()
        initObserve()
        initListener()
    }

    private fun registerViewModelChange() {
        viewModel.showLoadingDialog.observe(viewLifecycleOwner) { showLoading(it) }
        viewModel.dismissLoadingDialog.observe(viewLifecycleOwner) { dismissLoading() }
        viewModel.toastEvent.observe(viewLifecycleOwner) { ToastUtils.showShort(it) }
        viewModel.dataEvent.observe(viewLifecycleOwner) { handleEvent(it.action, it.result) }
        viewModel.customToastEvent.observe(viewLifecycleOwner) { showToast(it) }
        viewModel.tipsEvent.observe(viewLifecycleOwner) { showTips(it) }
        // finishEvent closes the host activity, not only this fragment.
        viewModel.finishEvent.observe(viewLifecycleOwner) { activity?.finish() }
    }

    /**
     * MAIN thread mode delivers each post on the main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: MessageEvent) {
        onReceiveEvent(msg)
    }

    fun showLoading(text: String = "加载中...") {
        if (loadingDialog == null) loadingDialog = LoadingDialog(requireContext())
        // One dialog is reused, so each call shows it again and replaces its text.
        loadingDialog?.show()
        loadingDialog?.setTips(text)
    }

    fun dismissLoading() {
        // Any exception from dismiss is swallowed, and the call simply returns.
        try {
            loadingDialog?.let { if (it.isShowing) it.dismiss() }
        } catch (_: Exception) {
        }
    }

    fun showToast(item: ToastBean) {
        if (customToast == null) customToast = CustomToast(requireContext())
        customToast?.setText(item.msg)
        customToast?.showToast(item.duration)
    }

    fun showTips(event: TipsEvent) {
        // The listener is set once, when the dialog is created, and passes each confirmed tips
        // event to onTipsEvent.
        if (tipsDialog == null) tipsDialog = TipsDialog(requireContext()).also { dialog ->
            dialog.setListener { onTipsEvent(it) }
        }
        tipsDialog?.show(event)
    }

    open fun onTipsEvent(event: TipsEvent) {
    }

    override fun onClick(v: View) {
    }

    /**
     * The subscriber is unregistered with the view, so no event reaches a page without a binding.
     */
    override fun onDestroyView() {
        //取消监听
        if (this.javaClass.isAnnotationPresent(BindEventListener::class.java)) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
        super.onDestroyView()
    }
}

/*
 * Hosts each subclass screen inside a shared layout made of a status-bar spacer, a title bar and a
 * container, and inflates the subclass's data-binding layout into that container. onCreate sets
 * orientation and status-bar styling, registers with EventBus when the class carries
 * BindEventListener, binds the layout, and routes the ViewModel's LiveData events to the loading
 * dialog, toasts, tips dialog, handleEvent and finish. It then calls initData, initView,
 * initObserve and initListener, in that order. The ViewModel type comes from the subclass's first
 * generic argument, and the dialogs and custom toast are created on first use and reused after
 * that.
 */
package com.common.frame.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelLazy
import com.blankj.utilcode.util.ToastUtils
import com.common.frame.BR
import com.common.frame.R
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.TipsEvent
import com.common.frame.bean.ToastBean
import com.common.frame.listener.BindEventListener
import com.common.frame.utils.Res
import com.common.frame.utils.StatusBarUtil
import com.common.frame.widget.CustomToast
import com.common.frame.widget.LoadingDialog
import com.common.frame.widget.StatusBarHeightView
import com.common.frame.widget.TipsDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseViewModel, VB : ViewDataBinding> : AppCompatActivity(),View.OnClickListener {

    private val titleBar: Group
        get() = findViewById(R.id.layout_title)
    var titleBarView: View? = null
    val lineView: View
        get() = findViewById(R.id.view_line)
    private var tipsDialog: TipsDialog? = null
    private var loadingDialog: LoadingDialog? = null
    private var customToast: CustomToast? = null
    /**
     * Built during construction, so viewModelType is read before any subclass fields are set. The
     * getter falls back to BaseViewModel when the direct superclass type is not parameterized.
     */
    private val viewModelDelegate: Lazy<VM> = initViewModel(this)
    val viewModel get() = viewModelDelegate.value

    // The first type argument of the subclass declaration is the ViewModel class
    @Suppress("UNCHECKED_CAST")
    open val viewModelType: Class<VM>
        get() = (javaClass.genericSuperclass as? ParameterizedType)?.let { it.actualTypeArguments[0] as Class<VM> }
            ?: BaseViewModel::class.java as Class<VM>

    /**
     * Assigned only when layoutId() is nonzero, but onCreate reads it right after, so layoutId()
     * must return a real layout.
     */
    lateinit var binding: VB
    val layoutRoot: ConstraintLayout
        get() = findViewById(R.id.layout_root)
    val statusView: StatusBarHeightView
        get() = findViewById(R.id.status_view)
    val backView: ImageView
        get() = findViewById(R.id.btn_back)
    val rightView: ImageView
        get() = findViewById(R.id.iv_right)
    val rightButton: TextView
        get() = findViewById(R.id.btn_right)




    /**
     * ViewModelLazy creates the ViewModel on first access through the default factory and keeps it
     * in this activity's ViewModelStore, so the same instance survives configuration changes.
     */
    private fun initViewModel(activity: ComponentActivity): Lazy<VM> {
        val factoryPromise = { activity.defaultViewModelProviderFactory }
        return ViewModelLazy(
            viewModelType.kotlin,
            { activity.viewModelStore },
            factoryPromise,
            { activity.defaultViewModelCreationExtras }
        )
    }

    abstract fun initData()


    /**
     * Observes with the activity as lifecycle owner, so callbacks run only while the activity is
     * at least started and are removed on destroy.
     */
    private fun registerViewModelChange() {
        viewModel.showLoadingDialog.observe(this) { showLoading(it) }
        viewModel.dismissLoadingDialog.observe(this) { dismissLoading() }
        viewModel.toastEvent.observe(this) { ToastUtils.showShort(it) }
        // Forwards each data event's action string and result to handleEvent, which subclasses
        // override to react.
        viewModel.dataEvent.observe(this) { handleEvent(it.action, it.result) }
        viewModel.customToastEvent.observe(this) { showToast(it) }
        viewModel.tipsEvent.observe(this) { showTips(it) }
        viewModel.finishEvent.observe(this) { finish() }
    }

    open fun handleEvent(action: String, result: Any) {

    }

    abstract fun layoutId(): Int

    /**
     * When true, setLayoutContainerIsTop pins the container to the parent's top so the content can
     * sit under the status and title areas.
     */
    open fun containerIsTop() = false

    open fun showTitleBar() = true

    open fun fitsSystemWindows() = true

    open fun forcePortrait() = true

    abstract fun initView()

    open fun initVariableId() = 0

    open fun initObserve() {

    }

    open fun initListener() {

    }


    /**
     * Clones the root's current constraints, reconnects the container's top to the parent's top,
     * and applies the set back. Any other constraints on the container are kept.
     */
    private fun setLayoutContainerIsTop() {
        val constraint = ConstraintSet()
        constraint.clone(layoutRoot)
        constraint.connect(R.id.layout_container, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraint.applyTo(layoutRoot)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. Any exception thrown while setting the orientation is
        // ignored, and the screen keeps its default orientation.
        if (forcePortrait()) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (_: Exception) {
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)




        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        //开始监听
        if (this.javaClass.isAnnotationPresent(BindEventListener::class.java)) {
            // EventBus rejects a second registration of the same subscriber, so this checks first.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }


        val container: FrameLayout = findViewById(R.id.layout_container)
        if (layoutId() != 0) {
            // attachToRoot is true, so the inflated layout is added to the container straight
            // away.
            binding = DataBindingUtil.inflate(layoutInflater, layoutId(), container, true)
        }

        registerViewModelChange()
        // The layout's viewModel and listener variables get the ViewModel and this activity, which
        // handles onClick. lifecycleOwner lets LiveData expressions in the layout update, and the
        // intent extras reach the ViewModel before initData runs.
        binding.run {
            setVariable(BR.viewModel, viewModel)
            setVariable(BR.listener, this@BaseActivity)
            lifecycleOwner = this@BaseActivity
            viewModel.extras = intent.extras
        }
        // The title bar is toggled here without the divider line, unlike setToolbarVisible, which
        // toggles both.
        statusView.visibility = if (fitsSystemWindows()) View.VISIBLE else View.GONE
        titleBar.visibility = if (showTitleBar()) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btn_back)?.setOnClickListener {
            finish()
        }
        if (containerIsTop())
            setLayoutContainerIsTop()
        // getPageName() returns an empty string by default, which leaves the title blank.
        setToolbarTitle(getPageName())
        initData()
        initView()
        initObserve()
        initListener()
    }


    /**
     * Receives MessageEvents on the main thread, but only for classes annotated with
     * BindEventListener, since only those are registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: MessageEvent){
        onReceiveEvent(msg);
    }

    open fun onReceiveEvent(event: MessageEvent) {
    }

    /**
     * showLoading
     *
     * @param text String
     */
    fun showLoading(text: String = "加载中...") {
        // The dialog is created once and reused. The tip text is set after show(), so each call
        // replaces the text of the same dialog.
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
        loadingDialog?.setTips(text)
    }

    /**
     * dismissLoading
     *
     */
    fun dismissLoading() {
        try {
            // Dismisses only a showing dialog and ignores any exception, for example when the
            // window is already gone.
            loadingDialog?.let { if (it.isShowing) it.dismiss() }
        } catch (_: Exception) {
        }
    }

    /**
     * setToolbarTitle
     *
     * @param resId Int
     */
    fun setToolbarTitle(resId: Int) {
        findViewById<TextView>(R.id.tv_title)?.text = Res.getString(resId)
    }

    /**
     * showToast
     *
     * @param item ToastBean
     */
    fun showToast(item: ToastBean) {
        // A single CustomToast is reused, and each call sets its text and then shows it for
        // item.duration.
        if (customToast == null) customToast = CustomToast(this)
        customToast?.setText(item.msg)
        customToast?.showToast(item.duration)
    }

    fun showTips(event: TipsEvent) {
        // The listener is attached once, when the dialog is first built, and routes the dialog's
        // callbacks to onTipsEvent.
        if (tipsDialog == null) tipsDialog = TipsDialog(this).also { dialog ->
            dialog.setListener { onTipsEvent(it) }
        }
        tipsDialog?.show(event)
    }

    open fun onTipsEvent(event: TipsEvent) {

    }

    open fun getPageName(): String {
        return ""
    }

    /**
     * 设置标题
     */
    fun setToolbarTitle(title: String?) {
        findViewById<TextView>(R.id.tv_title)?.text = title
    }

    /**
     * 隐藏状态和标题
     */
    fun hideToolbar() {
        setStatusViewVisible(false)
        setToolbarVisible(false)
    }

    /**
     * 设置主题色标题
     */
    fun setThemeTitleBar() {
        findViewById<ImageView>(R.id.btn_back)?.setImageResource(R.mipmap.ic_back_white)
        findViewById<TextView>(R.id.tv_title)?.setTextColor(Res.getColor(R.color.white))
        setTitleBarBgColor(R.color.theme)
        lineView.visibility = View.GONE
    }

    /**
     * 设置白色主题标题
     */
    fun setWhiteTitleBar() {
        findViewById<View>(R.id.view_bg)?.setBackgroundColor(Color.WHITE)
        lineView.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btn_back)?.setImageResource(R.mipmap.ic_back_black)
        findViewById<TextView>(R.id.tv_title)?.setTextColor(Res.getColor(R.color.color_333333))
    }

    fun setTitleBarBgColor(colorId: Int) {
        findViewById<View>(R.id.view_bg)?.setBackgroundColor(Res.getColor(colorId))
    }

    /**
     * The title background is made transparent so the root drawable shows through behind the title
     * area.
     */
    fun setRootBg(resId: Int) {
        findViewById<View>(R.id.view_bg)?.setBackgroundColor(Color.TRANSPARENT)
        findViewById<View>(R.id.layout_root)?.setBackgroundResource(resId)
    }

    /**
     * 设置标题显示和隐藏
     */
    fun setToolbarVisible(b: Boolean) {
        // Hides or shows the divider line along with the title group.
        titleBar.visibility = if (b) View.VISIBLE else View.GONE
        lineView.visibility = if (b) View.VISIBLE else View.GONE
    }

    /**
     * 设置状态显示和隐藏
     */
    fun setStatusViewVisible(b: Boolean) {
        statusView.visibility = if (b) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
    }

    /**
     * Reads the extra lazily on first access. The result is null when there are no extras, the key
     * is missing, or the value is not a T.
     */
    inline fun <reified T> Activity.intentExtras(name: String): Lazy<T?> {
        return lazy { intent.extras?.get(name) as? T }
    }

    inline fun <reified T> Activity.intentExtras(name: String, default: T): Lazy<T> {
        // Falls back to default in the same cases that make the single-argument version return
        // null.
        return lazy { intent?.extras?.get(name) as? T ?: default }
    }

    override fun onDestroy() {
        //取消监听
        if (this.javaClass.isAnnotationPresent(BindEventListener::class.java)) {
            // Unregisters before super.onDestroy, mirroring the registration check in onCreate, so
            // a destroyed activity receives no further events.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        super.onDestroy()

    }

}

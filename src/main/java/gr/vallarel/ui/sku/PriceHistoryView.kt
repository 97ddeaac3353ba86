/*
 * Shows a line chart of one product's daily prices over a range of days chosen with tabs, with
 * data either fetched through a presenter or restored from a Bundle. load() stores the sku id and
 * either renders the saved history or calls loadData(), which asks the presenter or sets
 * pendingLoad until onAttachedToWindow can issue the request. The presenter answers through
 * setData, showLoading, showContent and handleError. setData pads the history to one item per day,
 * and renderChart plots only its last rangeDays items, highlighting the newest point. Tab changes
 * update rangeDays and redraw, point taps move the highlighted circle, and chart listeners follow
 * the lifecycle owner and window attachment.
 */
package gr.vallarel.ui.sku

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import databinding.ViewPriceHistoryBinding

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout

import com.niobiumlabs.android.apps.vallarel.R

import gr.vallarel.ui.common.mvp.BaseMvpView
import gr.vallarel.utils.ChartUtils
import gr.vallarel.utils.DateFormatter
import gr.vallarel.utils.SimpleDate
import gr.vallarel.utils.getColorAttr

import charts.PriceHistoryChartTouchListener
import charts.SkuPriceHistoryMarkerView

import pricehistory.PriceHistoryMvpView
import pricehistory.PriceHistoryPresenter
import pricehistory.PriceHistoryPresenterComponent

import datasource.SkuDataSource

import vallarel.sdk.domain.entities.pricehistory.PriceHistory
import vallarel.sdk.domain.entities.pricehistory.PriceHistoryItem

import styleable.Styleable
import app.api.ApiException
import gr.vallarel.analytics.params.AnalyticsParams
import app.ui.AnalyticsLogger

/**
 * Display chart with historic prices [PriceHistory]
 */
class PriceHistoryView(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : BaseMvpView<PriceHistoryMvpView, PriceHistoryPresenter>(context, set, defStyle, defStyleRes),
    PriceHistoryMvpView, DefaultLifecycleObserver, OnChartValueSelectedListener {

    /**
     * Receives the ApiException given to handleError; a null error is never forwarded.
     */
    interface OnErrorListener {
        fun onError(e: ApiException)
    }

    /**
     * Set by loadData when no presenter exists yet; onAttachedToWindow consumes it and issues the
     * deferred request.
     */
    private var pendingLoad: Boolean = false
    var analyticsLogger: AnalyticsLogger? = null
    var onErrorListener: OnErrorListener? = null
    /**
     * Must be set for createPresenter to inject a component; if it is set after the presenter
     * exists, the setter injects a new component instead.
     */
    var skuDataSource: SkuDataSource? = null
        set(value) {
            field = value
            // Hand the new data source to an already created presenter
            if (hasPresenter()) {
                setPresenterComponentIfPossible(presenter)
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private var binding: ViewPriceHistoryBinding? = null

    /**
     * Stays -1 until load() supplies the real id used by every presenter request.
     */
    private var skuId: Long = -1L

    /**
     * Number of trailing daily items plotted; showRangeLabel only keeps 30, 90, 179 or 730 and
     * turns anything else into 30.
     */
    private var rangeDays = 30

    /**
     * Padded history from setData or restored history from load; this is also what saveState
     * writes.
     */
    private var history = PriceHistory()

    /**
     * Position inside the plotted slice, not inside history.items, of the circle drawn in
     * highlightColor; -1 before the first render.
     */
    private var selectedIndex = -1

    /**
     * Filled in init from styled attributes, each divided by display density and truncated, so
     * 7.5px at density 3.0 becomes 2.
     */
    private var lineWidth: Int = 0
    private var circleRadius: Int = 0
    private var highlightColor: Int = 0
    private var axisTextSize: Int = 0
    private var yAxisXOffset: Int = 0
    private var extraRightOffset: Int = 0
    private var extraLeftOffset: Int = 0

    /**
     * Selected tab titles use normal weight and unselected ones bold, matching the styles set up
     * in loadTabs.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let { selectedTab ->
                val textView = selectedTab.customView?.findViewById<TextView>(R.id.txt_title)
                textView?.let { tv ->
                    tv.setTypeface(null, Typeface.NORMAL)
                }
            }
            // Before any history exists, only the typeface changes; rangeDays and the label stay
            // as they were.
            if (history.isEmpty()) {
                return
            }
            // Selected tab data
            val newRangeDays = (tab?.tag as? Int ?: 90)
            if (newRangeDays == rangeDays) {
                return
            }
            analyticsLogger?.logEvent(
                // Track toggle of duration tabs
                "change_time_click",
                AnalyticsParams.create { it.put("time_range", "$newRangeDays") }
            )
            // Must run before renderChart, because showRangeLabel is what writes the new value
            // into rangeDays, which renderChart uses for the slice.
            showRangeLabel(newRangeDays)
            renderChart(history)
            // Resets any zoom or drag so the whole new range is visible.
            binding?.chart?.fitScreen()
        }

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.let { unselectedTab ->
                unselectedTab.customView?.findViewById<TextView>(R.id.txt_title)?.let { tv ->
                    tv.setTypeface(null, Typeface.BOLD)
                }
            }
        }
    }

    init {
        // Inflates with this view as the parent so binding is ready for setupChart at the end of
        // init.
        binding = ViewPriceHistoryBinding.inflate(LayoutInflater.from(context), this)
        // Each attribute falls back to a color or dimension resource; recycle runs in finally even
        // if a read throws.
        val baseView = context.theme.obtainStyledAttributes(set, Styleable.PriceHistoryView, 0, 0)
        try {
            val scale = baseView.resources.displayMetrics.density

            highlightColor = baseView.getColor(
                3,
                ContextCompat.getColor(context, R.color.orange)
            )

            lineWidth = (baseView.getDimension(
                4,
                baseView.resources.getDimension(R.dimen.sku_price_history_plot_line_width)
            ) / scale).toInt()

            circleRadius = (baseView.getDimension(
                0,
                baseView.resources.getDimension(R.dimen.sku_price_history_plot_circle_size)
            ) / scale).toInt()

            axisTextSize = (baseView.getDimension(
                5,
                baseView.resources.getDimension(R.dimen.sku_price_history_axis_values)
            ) / scale).toInt()

            extraRightOffset = (baseView.getDimension(
                2,
                baseView.resources.getDimension(R.dimen.sku_price_history_plot_extra_right_offset)
            ) / scale).toInt()

            extraLeftOffset = (baseView.getDimension(
                1,
                baseView.resources.getDimension(R.dimen.sku_price_history_plot_extra_left_offset)
            ) / scale).toInt()

            yAxisXOffset = (baseView.getDimension(
                6,
                baseView.resources.getDimension(R.dimen.sku_price_history_yaxis_value_right_offset)
            ) / scale).toInt()
        } finally {
            baseView.recycle()
        }
        // Runs last because it uses the offsets, axis text size and y-axis offset read above.
        setupChart()
    }

    /**
     * Bind with data from [PriceHistory] model.
     *
     * @param data  price history data
     */
    override fun setData(data: PriceHistory?) {
        // Null or empty data only switches to the empty-history view; the stored history and chart
        // stay unchanged.
        if (data == null || data.isEmpty()) {
            binding?.skuPriceAlertGroup?.visibility = View.GONE
            binding?.emptyHistory?.visibility = View.VISIBLE
            return
        }

        // Data arriving while the view is detached is ignored
        if (!this.isAttachedToWindow) {
            return
        }
        // fillMissingDays rewrites data's own item list and returns the same object, so history
        // and data are one padded instance.
        history = data.fillMissingDays()
        renderChart(this.history)
    }

    /**
     * The component is injected only if skuDataSource is already set; otherwise the skuDataSource
     * setter does it later.
     */
    override fun createPresenter(): PriceHistoryPresenter {
        val myPresenter = PriceHistoryPresenter()
        setPresenterComponentIfPossible(myPresenter)
        return myPresenter
    }

    /**
     * Without a presenter the request is deferred to onAttachedToWindow through pendingLoad.
     */
    override fun loadData() {
        if (this.hasPresenter()) {
            this.presenter.loadPriceHistory(skuId)
        } else {
            pendingLoad = true
        }
    }

    /**
     * Builds a fresh component on each call and both injects it into the presenter and stores it
     * there; does nothing while skuDataSource is null.
     */
    private fun setPresenterComponentIfPossible(presenter: PriceHistoryPresenter) {
        skuDataSource?.let { dataSource ->
            val presenterComponent = PriceHistoryPresenterComponent(dataSource)
            presenterComponent.inject(presenter)
            presenter.setComponent(presenterComponent)
        }
    }

    /**
     * Listeners are attached when the owner reaches this state and removed by onStop, so chart
     * callbacks follow the lifecycle.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        setChartListeners(true)
    }

    /**
     * Passing false removes the value-selected and touch listeners from the chart.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        setChartListeners(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // binding is null only after onDetachedFromWindow, so this rebinds the already inflated
        // children, restores listeners and redraws the stored history.
        if (binding == null) {
            binding = ViewPriceHistoryBinding.bind(this)
            setChartListeners(true)
            renderChart(history)
        }
        // The flag is cleared before the request so later reattachments do not repeat it.
        if (pendingLoad) {
            pendingLoad = false
            presenter.loadPriceHistory(skuId)
        }
    }

    override fun onDetachedFromWindow() {
        // The tab listener is removed and the binding dropped; every later call that uses
        // binding?.let does nothing until the view is attached again.
        binding?.tabs?.G(tabListener)
        binding = null
        super.onDetachedFromWindow()
    }

    /**
     * Init chart layout features
     */
    private fun setupChart() {
        // Tabs are created before setChartListeners so the tab listener is hooked up to tabs that
        // already exist.
        loadTabs()
        setBackgroundColor(getColorAttr(context, R.attr.chartColorBackground))
        binding?.let { binding_ ->
            setChartListeners(true)
            binding_.chart.description.isEnabled = false
            binding_.chart.setNoDataText(resources.getString(R.string.sku_price_history_empty_graph_text))
            binding_.chart.setTouchEnabled(true)
            binding_.chart.isDragEnabled = true
            binding_.chart.setScaleEnabled(true)
            // Only the time axis can be scaled; the price range comes from renderChart.
            binding_.chart.setScaleYEnabled(false)
            binding_.chart.setDrawGridBackground(true)
            binding_.chart.setExtraRightOffset(extraRightOffset.toFloat())
            binding_.chart.setExtraLeftOffset(extraLeftOffset.toFloat())
            binding_.chart.setPinchZoom(false)
            val markerView = SkuPriceHistoryMarkerView(context, R.layout.sku_price_history_marker_view)
            binding_.chart.marker = markerView
            binding_.chart.setDoubleTapToZoomEnabled(false)

            val xAxis = binding_.chart.xAxis
            xAxis.setDrawGridLines(true)
            xAxis.setDrawAxisLine(true)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // X values are positions inside the plotted slice, not dates, so their labels are
            // hidden.
            xAxis.setDrawLabels(false)
            xAxis.gridColor = getColorAttr(context, android.R.attr.textColorSecondary)
            xAxis.axisLineColor = getColorAttr(context, android.R.attr.textColorSecondary)

            val yAxis = binding_.chart.axisLeft
            yAxis.textColor = getColorAttr(context, android.R.attr.textColorSecondary)
            yAxis.setDrawGridLines(true)
            yAxis.setDrawAxisLine(true)
            yAxis.resetAxisMinimum()
            yAxis.valueFormatter = ChartUtils.PriceAxisFormatter(resources.getString(R.string.sku_price_history_yaxis_formatter))
            yAxis.typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_font_family)
            yAxis.xOffset = yAxisXOffset.toFloat()
            yAxis.textSize = axisTextSize.toFloat()
            yAxis.gridColor = getColorAttr(context, android.R.attr.textColorSecondary)
            yAxis.axisLineColor = getColorAttr(context, android.R.attr.textColorSecondary)

            val rightAxis = binding_.chart.axisRight
            // Only the left axis shows prices; the data set in renderChart depends on the left
            // axis.
            rightAxis.isEnabled = false
        }
    }

    /**
     * Initialize tab layout
     */
    private fun loadTabs() {
        binding?.let { binding_ ->
            val stringArray = resources.getStringArray(R.array.price_history_options)
            // Durations pair by index with the price_history_options titles; a fifth title would
            // make durationArray[index] throw.
            val durationArray = listOf(30, 90, 179, 730)
            stringArray.forEachIndexed { index, title ->
                val isFirst = index == 0
                val tab = binding_.tabs.newTab()
                val tabLayout =
                    LayoutInflater.from(context).inflate(R.layout.view_price_history_tab, null)
                val tabTextView = tabLayout.findViewById<TextView>(R.id.txt_title)
                tabTextView.text = title
                tabTextView.isSelected = isFirst
                tabTextView.setTypeface(null, if (tabTextView.isSelected) Typeface.NORMAL else Typeface.BOLD)
                tabLayout.isSelected = isFirst
                tab.setCustomView(tabLayout)
                // This tag is read back as the range by onTabSelected and by load when restoring a
                // tab.
                tab.setTag(durationArray[index])
                binding_.tabs.e(tab)
            }
        }
    }

    /**
     * Creates a dataset for the {@link PriceHistoryView} based on the history recorded and the range selected
     *
     * @param history    The price history data read from the SDK
     */
    private fun renderChart(history: PriceHistory) {
        // Empty history or a detached view draws nothing.
        if (history.isEmpty() || !isAttachedToWindow) {
            return
        }
        // With 200 items and rangeDays 30, startingIndex is 170 and items 170 to 199 become x 0 to
        // 29; with rangeDays 730 every item is plotted.
        val startingIndex =
            if (this.rangeDays > history.items.size) 0 else history.items.size - rangeDays

        val pricesArray = ArrayList<Entry>()

        var index = 0
        // color holds the circle colors (only the newest point gets highlightColor, the rest 0,
        // which is transparent); colors holds the line colors, 0 for any price above
        // history.maxPrice.
        var color: MutableList<Int> = ArrayList()
        var colors: MutableList<Int> = ArrayList()
        for (i in startingIndex until history.items.size) {
            val item = history.items[i]
            val entry = Entry(index.toFloat(), item.price.toFloat(), item)

            pricesArray.add(entry)
            // The newest item becomes the selected point, e.g. position 29 when 30 points are
            // plotted.
            if (i == history.items.size - 1) {
                selectedIndex = i - startingIndex
                color.add(highlightColor)
            } else {
                color.add(0)
            }
            if (item.price > history.maxPrice) {
                colors.add(0)
            } else {
                colors.add(highlightColor)
            }
            index++
        }

        val set = LineDataSet(pricesArray, "Lowest prices")
        set.axisDependency = YAxis.AxisDependency.LEFT
        set.lineWidth = lineWidth.toFloat()
        set.circleRadius = circleRadius.toFloat()
        set.setDrawCircleHole(false)
        set.setDrawValues(false)
        set.setDrawCircles(true)
        set.circleColors = color
        set.colors = colors

        binding?.let { binding_ ->
            val data = LineData(set)

            // Double.MIN_VALUE is the smallest positive double, so only a positive maxPrice sets
            // bounds; min 50 and max 100 give an axis from 45 to 110.
            if (history.maxPrice > Double.MIN_VALUE) {
                val yAxis = binding_.chart.axisLeft
                yAxis.axisMaximum = (history.maxPrice * 1.1).toFloat()
                yAxis.axisMinimum = (history.minPrice * 0.9).toFloat()
            }

            binding_.chart.data = data
            // Called on every render; setChartListeners only creates a touch listener when none is
            // installed.
            setChartListeners(true)

            val xIndex = pricesArray.size - 1
            binding_.chart.highlightValue(xIndex.toFloat(), 0)
            val markerView = binding_.chart.marker as MarkerView
            (markerView as SkuPriceHistoryMarkerView).setChart(binding_.chart)

            // Posted so the marker and chart have been laid out before positions and heights are
            // read; the attach check covers detaching in between.
            binding_.chart.post {
                if (isAttachedToWindow) {
                    updateMarkerArrows(pricesArray[xIndex], markerView)
                    binding_.chart.setBackgroundColor(getColorAttr(context, R.attr.chartColorBackground))
                    binding_.chart.setGridBackgroundColor(getColorAttr(context, R.attr.chartColorBackground))
                }
            }

            binding_.chart.legend.isEnabled = false

            binding_.chart.notifyDataSetChanged()
            binding_.chart.invalidate()
        }
    }

    /**
     * point.y is the entry's pixel distance from the chart top; a marker 120px tall over a point
     * at y 80 would not fit above it, so the up arrow shows instead of the down arrow.
     */
    private fun updateMarkerArrows(entry: Entry, markerView: MarkerView) {
        val point = binding!!.chart.getPosition(entry, YAxis.AxisDependency.LEFT)

        val markerHeight = markerView.height.toFloat()
        val showUpArrow = markerHeight > point.y

        val upArrow = markerView.findViewById<ImageView>(R.id.price_marker_up_arrow)
        val downArrow = markerView.findViewById<ImageView>(R.id.price_marker_down_arrow)
        upArrow.visibility = if (showUpArrow) View.VISIBLE else View.GONE
        downArrow.visibility = if (showUpArrow) View.GONE else View.VISIBLE
    }

    /**
     * Set up the tab and chart listeners
     *
     * @param listen to either use or remove the chart listeners
     */
    private fun setChartListeners(listen: Boolean) {
        // Called repeatedly from setupChart, renderChart, onResume and onAttachedToWindow; false
        // only clears the chart's listeners.
        binding?.let { binding_ ->
            if (listen) {
                binding_.tabs?.d(tabListener)
            }
            // Same function, setting null as listener removes the listener
            binding_.chart.setOnChartValueSelectedListener(if (listen) this else null)
            // Keeps an existing touch listener rather than creating a new one on each repeated
            // call.
            if (listen && binding_.chart.onTouchListener == null) {
                binding_.chart.setOnTouchListener(
                    PriceHistoryChartTouchListener(
                        binding_.chart, binding_.chart.getViewPortHandler().getMatrixTouch()
                    )
                )
            } else if (!listen) {
                binding_.chart.setOnTouchListener(null)
            }
        }
    }

    /**
     * Hide progress bar and pass the error to the error listener
     */
    override fun handleError(error: ApiException?) {
        // Restores the content view first; the error is forwarded only when both the listener and
        // the error are non-null.
        showContent()
        onErrorListener?.let {
            error?.let { err ->
                it.onError(err)
            }
        }
    }

    /**
     * show progress bar and hide the price alert group
     */
    override fun showLoading() {
        binding?.let { binding_ ->
            binding_.skuPriceHistoryLoading.visibility = View.VISIBLE
            binding_.skuPriceAlertGroup.visibility = View.GONE
        }
    }

    /**
     * Hide progress bar and show the price alert group
     */
    override fun showContent() {
        binding?.let { binding_ ->
            binding_.skuPriceHistoryLoading.visibility = View.GONE
            binding_.skuPriceAlertGroup.visibility = View.VISIBLE
        }
    }

    override fun clearChart() {
    }

    /**
     * Without this registration onResume and onStop never run, so the chart listeners do not
     * follow the owner's lifecycle.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Fill every missing day from six months ago until today with a copy of the
     * previous item (an empty item before the first one)
     */
    private fun PriceHistory.fillMissingDays(): PriceHistory {
        // Dates are parsed as yyyy-MM-dd, and padding starts six months before the current date.
        val dateFormatter = DateFormatter.ofPattern("yyyy-MM-dd")
        var previousDate = SimpleDate().minusMonths(6)
        var previousItem = PriceHistoryItem.empty()
        // 179 is only the starting capacity; the list grows as needed.
        val newPriceHistoryItems = ArrayList<PriceHistoryItem>(179)
        this.items.forEach { priceHistoryItem: PriceHistoryItem ->
            val currentDate: SimpleDate = dateFormatter.parse(priceHistoryItem.date)
            // Padding copies keep the previous item's date, price and details, not the date of the
            // missing day; before the first item the copies come from an empty item.
            val filledDayItem = PriceHistoryItem(
                previousItem.date,
                previousItem.price,
                previousItem.details
            )
            // A zero or negative count adds no copies because the range is empty.
            val missingDays = currentDate.daysSince(previousDate)
            for (i in 0 until missingDays) {
                newPriceHistoryItems.add(filledDayItem)
            }
            newPriceHistoryItems.add(priceHistoryItem)
            // previousDate only moves forward, so an item dated earlier than it cannot pull the
            // padding start backwards.
            if (missingDays >= 0) {
                previousDate = currentDate.plusDays(1)
            }
            previousItem = priceHistoryItem
        }

        val lastFilledDayItem = PriceHistoryItem(
            previousItem.date,
            previousItem.price,
            previousItem.details
        )

        // A negative daysFromToday result adds that many copies of the last item; zero or positive
        // adds none.
        for (i in previousDate.daysFromToday() until 0) {
            newPriceHistoryItems.add(lastFilledDayItem)
        }
        // Replaces the receiver's items and returns the receiver itself, not a new object.
        this.items = newPriceHistoryItems
        return this
    }

    /**
     * Stores the range before setting the label; a Bundle without the range key gives getInt 0,
     * which ends up as 30.
     */
    private fun showRangeLabel(miliRangeDays: Int) {
        rangeDays = miliRangeDays
        when (rangeDays) {
            30 -> {
                binding?.txtLabel?.text =
                    resources.getString(R.string.sku_price_history_segment_one_month)
            }
            90 -> {
                binding?.txtLabel?.text =
                    resources.getString(R.string.sku_price_history_segment_three_months)
            }
            179 -> {
                binding?.txtLabel?.text =
                    resources.getString(R.string.sku_price_history_segment_six_months)
            }
            730 -> {
                binding?.txtLabel?.text =
                    resources.getString(R.string.sku_price_history_segment_all_years)
            }
            else -> {
                rangeDays = 30
                binding?.txtLabel?.text =
                    resources.getString(R.string.sku_price_history_segment_one_month)
            }
        }
    }

    /**
     * Points above history.maxPrice hide the marker and leave the highlighted circle where it was.
     */
    override fun onValueSelected(e: Entry, h: Highlight?) {
        binding?.let { binding_ ->
            if (e.y > history.maxPrice.toFloat()) {
                binding_.chart.setDrawMarkers(false)
                return
            } else {
                binding_.chart.setDrawMarkers(true)
            }

            val set = binding_.chart.lineData.getDataSetByIndex(0) as LineDataSet
            // The chart's circle color list is changed in place; each removeAt is paired with an
            // add, so its size stays equal to the number of points.
            val color: MutableList<Int> = set.circleColors

            if (selectedIndex != -1) {
                color.removeAt(selectedIndex)
                color.add(selectedIndex, 0)
            }

            // e.x equals the slice position because renderChart numbers entries 0, 1, 2 and so on.
            color.removeAt(e.x.toInt())
            color.add(e.x.toInt(), highlightColor)

            selectedIndex = e.x.toInt()

            set.circleColors = color

            val markerView = binding_.chart.marker as MarkerView
            updateMarkerArrows(e, markerView)
        }
    }

    override fun onNothingSelected() = Unit

    /**
     * Save states of current view
     */
    fun saveState(savedState: Bundle) {
        // Stores the padded history and the range under the keys that load reads back.
        savedState.putParcelable(
            PRICE_HISTORY_DATA_KEY,
            this.history
        )
        savedState.putInt(PRICE_HISTORY_RANGE, this.rangeDays)
    }

    /**
     * Loads the data fetched from the SDK to the {@link PriceHistoryView}
     *
     * @param skuId             The sku id read from the SDK
     * @param savedState        The instance's savedState
     */
    fun load(skuId: Long, savedState: Bundle? = null) {
        // The id is stored before any branch so that loadData and later deferred loads use it.
        this.skuId = skuId
        /*
        * Restore the history and range from the saved state when there is one.
        * Render the history if it has items, otherwise request it from the presenter.
        */
        if (savedState == null) {
            // Without saved state the view starts empty at 30 days, so the branch below always
            // requests data.
            this.history = PriceHistory()
            showRangeLabel(30)
        } else {
            this.history =
                savedState.getParcelable(PRICE_HISTORY_DATA_KEY) ?: PriceHistory()
            showRangeLabel(savedState.getInt(PRICE_HISTORY_RANGE))
            // The restored range's tab is selected, so each other tab, the first too, can be chosen.
            binding?.tabs?.let { tabs ->
                (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) }.firstOrNull { it.tag == rangeDays }?.select()
            }
        }
        // A restored non-empty history is drawn directly, with no presenter request.
        if (history.isNotEmpty()) {
            renderChart(this.history)
        } else {
            this.loadData()
        }
    }

    companion object {
        /**
         * Bundle keys shared by saveState and load.
         */
        const val PRICE_HISTORY_DATA_KEY = "vallarel.price.history.data"
        const val PRICE_HISTORY_RANGE = "vallarel.price.history.range"
    }
}

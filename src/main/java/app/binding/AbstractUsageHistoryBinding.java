/*
 * Base binding for a usage-history screen. It keeps public final references to the chart, the
 * filter and export buttons, the history list, the summary texts, the panels that group them, and
 * the binding of an included sub-filter layout. A subclass maps the inflated views and passes them
 * to the constructor, which only stores them. Screen state arrives through the protected viewModel
 * field; a subclass fills it in the abstract setViewModel and marks it for rebinding, and
 * UsageHistoryBinding is such a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

import app.history.FilterHistoryModel;

public abstract class AbstractUsageHistoryBinding extends ViewDataBinding {

    public final AppCompatButton filterButton;

    public final Button exportButton;

    public final BarChart usageChart;

    public final ConstraintLayout rootLayout;

    /**
     * Binding of an included layout rather than a plain view; the subclass registers it as a
     * contained binding and runs, checks and invalidates it together with its own bindings.
     */
    public final RadioGroupBinding subfilterBinding;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final LinearLayout summaryPanel;

    public final LinearLayout detailPanel;

    public final LinearLayout historyPanel;

    public final LinearLayout dataPanel;

    public final LinearLayout footerPanel;

    public final RelativeLayout headerLayout;

    public final LinearLayout chartPanel;

    public final LinearLayout filterPanel;

    public final TextView titleText;

    public final RecyclerView historyList;

    public final LinearLayout emptyPanel;

    public final AppCompatTextView usedText;

    public final AppCompatTextView remainingText;

    public final TextView statusText;

    /**
     * Last model given to setViewModel; it may be null, in which case the subclass treats loading
     * as false.
     */
    protected FilterHistoryModel viewModel;

    protected AbstractUsageHistoryBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatButton filterButton,
            Button exportButton,
            BarChart usageChart,
            ConstraintLayout rootLayout,
            RadioGroupBinding subfilterBinding,
            ImageView leftIcon,
            ImageView rightIcon,
            LinearLayout summaryPanel,
            LinearLayout detailPanel,
            LinearLayout historyPanel,
            LinearLayout dataPanel,
            LinearLayout footerPanel,
            RelativeLayout headerLayout,
            LinearLayout chartPanel,
            LinearLayout filterPanel,
            TextView titleText,
            RecyclerView historyList,
            LinearLayout emptyPanel,
            AppCompatTextView usedText,
            AppCompatTextView remainingText,
            TextView statusText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.filterButton = filterButton;
        this.exportButton = exportButton;
        this.usageChart = usageChart;
        this.rootLayout = rootLayout;
        this.subfilterBinding = subfilterBinding;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.summaryPanel = summaryPanel;
        this.detailPanel = detailPanel;
        this.historyPanel = historyPanel;
        this.dataPanel = dataPanel;
        this.footerPanel = footerPanel;
        this.headerLayout = headerLayout;
        this.chartPanel = chartPanel;
        this.filterPanel = filterPanel;
        this.titleText = titleText;
        this.historyList = historyList;
        this.emptyPanel = emptyPanel;
        this.usedText = usedText;
        this.remainingText = remainingText;
        this.statusText = statusText;
    }

    /**
     * Implementations store the model, set a dirty bit and request a rebind, so the views pick up
     * the change on the next binding pass.
     */
    public abstract void setViewModel(@Nullable FilterHistoryModel viewModel);
}

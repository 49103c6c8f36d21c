/*
 * Gives typed access to the views of the fragment_creator_stastics layout: a custom chart view, a
 * pie chart, a list, per-type count and title text views, and the containers and indicators around
 * them. inflate builds the tree and hands its root to bind. bind looks up each view by id in a
 * fixed order and passes them all to the private constructor, which stores them under field names
 * that often differ from their ids. bind throws on the first id it cannot find, so a binding
 * exists only when every view is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.ui.main.creator.CreatorStasticsView;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentCreatorStatisticsBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CreatorStasticsView chartView;

    /**
     * Holds the view with id ll_list; many fields here are named differently from their ids, so
     * match them to the layout through the constructor's assignments rather than by name.
     */
    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final LinearLayout llListType;

    /**
     * Holds the view with id ll_list_type_title.
     */
    @NonNull
    public final LinearLayout listHeader;

    /**
     * Holds the view with id ll_model_read.
     */
    @NonNull
    public final LinearLayout readRateLayout;

    /**
     * Holds the view with id ll_pie_chat.
     */
    @NonNull
    public final LinearLayout pieLayout;

    @NonNull
    public final LinearLayout llPieType;

    /**
     * Its lookup goes through a different R class than every other lookup in bind; see the ll_top
     * step there.
     */
    @NonNull
    public final LinearLayout llTop;

    /**
     * llType0 through llType5 hold the containers with ids ll_type_0 to ll_type_5; the count and
     * name text views inside these numbered types are kept in the read, thumbsup, comment, share,
     * collection and visit fields, in that order.
     */
    @NonNull
    public final LinearLayout llType0;

    @NonNull
    public final LinearLayout llType1;

    @NonNull
    public final LinearLayout llType2;

    @NonNull
    public final LinearLayout llType3;

    @NonNull
    public final LinearLayout llType4;

    @NonNull
    public final LinearLayout llType5;

    /**
     * Holds the view with id ll_type_select.
     */
    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final PieChart pieChart;

    /**
     * Holds the RecyclerView with id rv_list.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the text view with id tv_data_empty.
     */
    @NonNull
    public final TextView emptyView;

    /**
     * Holds the view with id tv_fans_persent; the id is spelled differently from the field, which
     * matters when searching the layout.
     */
    @NonNull
    public final TextView tvFansPercent;

    @NonNull
    public final TextView tvListOp;

    /**
     * Holds the view with id tv_list_title.
     */
    @NonNull
    public final TextView tvDetailTitle;

    @NonNull
    public final TextView tvListType;

    @NonNull
    public final TextView tvListTypeCheckbox;

    /**
     * Holds the view with id tv_normal_persent, spelled as in the layout.
     */
    @NonNull
    public final TextView tvNormalPercent;

    /**
     * Holds the view with id tv_pie_chat_empty.
     */
    @NonNull
    public final TextView pieEmptyView;

    @NonNull
    public final TextView tvPieType;

    @NonNull
    public final TextView tvTip;

    /**
     * tvReadCount and tvReadTitle hold tv_type_0_count and tv_type_0_name; each following count
     * and title pair maps to the next type number, up to tvVisitCount and tvVisitTitle for type 5.
     */
    @NonNull
    public final TextView tvReadCount;

    @NonNull
    public final TextView tvReadTitle;

    @NonNull
    public final TextView tvThumbsupCount;

    @NonNull
    public final TextView tvThumbsupTitle;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvCommentTitle;

    @NonNull
    public final TextView tvShareCount;

    @NonNull
    public final TextView tvShareTitle;

    @NonNull
    public final TextView tvCollectionCount;

    @NonNull
    public final TextView tvCollectionTitle;

    @NonNull
    public final TextView tvVisitCount;

    @NonNull
    public final TextView tvVisitTitle;

    /**
     * type00 to type03 hold ids type_0_0 to type_0_3, and type10 to type12 hold type_1_0 to
     * type_1_2, so the first group has four views and the second has three.
     */
    @NonNull
    public final TextView type00;

    @NonNull
    public final TextView type01;

    @NonNull
    public final TextView type02;

    @NonNull
    public final TextView type03;

    @NonNull
    public final TextView type10;

    @NonNull
    public final TextView type11;

    @NonNull
    public final TextView type12;

    /**
     * Typed as plain View, so bind only needs a view with ids v_list_type and v_pie_type to exist,
     * whatever its subclass.
     */
    @NonNull
    public final View listTypeIndicator;

    @NonNull
    public final View pieTypeIndicator;

    /**
     * Parameters are named after layout ids and arrive in the order bind found them, then are
     * stored under the field names; a new view must be added at the same position here, in the
     * assignments and in the call at the end of bind.
     */
    private FragmentCreatorStatisticsBinding(@NonNull RelativeLayout rootView,
            @NonNull CreatorStasticsView statisticsView, @NonNull LinearLayout llList,
            @NonNull LinearLayout llListType, @NonNull LinearLayout llListTypeTitle,
            @NonNull LinearLayout llModelRead, @NonNull LinearLayout llPieChat,
            @NonNull LinearLayout llPieType, @NonNull LinearLayout llTop, @NonNull LinearLayout llType0,
            @NonNull LinearLayout llType1, @NonNull LinearLayout llType2, @NonNull LinearLayout llType3,
            @NonNull LinearLayout llType4, @NonNull LinearLayout llType5,
            @NonNull LinearLayout llTypeSelect, @NonNull PieChart pieChart, @NonNull RecyclerView rvList,
            @NonNull TextView tvDataEmpty, @NonNull TextView tvFansPersent, @NonNull TextView tvListOp,
            @NonNull TextView tvListTitle, @NonNull TextView tvListType, @NonNull TextView tvListTypeCheckbox,
            @NonNull TextView tvNormalPersent, @NonNull TextView tvPieChatEmpty, @NonNull TextView tvPieType,
            @NonNull TextView tvTip, @NonNull TextView tvType0Count, @NonNull TextView tvType0Name,
            @NonNull TextView tvType1Count, @NonNull TextView tvType1Name, @NonNull TextView tvType2Count,
            @NonNull TextView tvType2Name, @NonNull TextView tvType3Count, @NonNull TextView tvType3Name,
            @NonNull TextView tvType4Count, @NonNull TextView tvType4Name, @NonNull TextView tvType5Count,
            @NonNull TextView tvType5Name, @NonNull TextView type00, @NonNull TextView type01,
            @NonNull TextView type02, @NonNull TextView type03, @NonNull TextView type10,
            @NonNull TextView type11, @NonNull TextView type12, @NonNull View vListType, @NonNull View vPieType) {
        this.rootView = rootView;
        this.chartView = statisticsView;
        this.listLayout = llList;
        this.llListType = llListType;
        this.listHeader = llListTypeTitle;
        this.readRateLayout = llModelRead;
        this.pieLayout = llPieChat;
        this.llPieType = llPieType;
        this.llTop = llTop;
        this.llType0 = llType0;
        this.llType1 = llType1;
        this.llType2 = llType2;
        this.llType3 = llType3;
        this.llType4 = llType4;
        this.llType5 = llType5;
        this.detailLayout = llTypeSelect;
        this.pieChart = pieChart;
        this.recyclerView = rvList;
        this.emptyView = tvDataEmpty;
        this.tvFansPercent = tvFansPersent;
        this.tvListOp = tvListOp;
        this.tvDetailTitle = tvListTitle;
        this.tvListType = tvListType;
        this.tvListTypeCheckbox = tvListTypeCheckbox;
        this.tvNormalPercent = tvNormalPersent;
        this.pieEmptyView = tvPieChatEmpty;
        this.tvPieType = tvPieType;
        this.tvTip = tvTip;
        this.tvReadCount = tvType0Count;
        this.tvReadTitle = tvType0Name;
        this.tvThumbsupCount = tvType1Count;
        this.tvThumbsupTitle = tvType1Name;
        this.tvCommentCount = tvType2Count;
        this.tvCommentTitle = tvType2Name;
        this.tvShareCount = tvType3Count;
        this.tvShareTitle = tvType3Name;
        this.tvCollectionCount = tvType4Count;
        this.tvCollectionTitle = tvType4Name;
        this.tvVisitCount = tvType5Count;
        this.tvVisitTitle = tvType5Name;
        this.type00 = type00;
        this.type01 = type01;
        this.type02 = type02;
        this.type03 = type03;
        this.type10 = type10;
        this.type11 = type11;
        this.type12 = type12;
        this.listTypeIndicator = vListType;
        this.pieTypeIndicator = vPieType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreatorStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreatorStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters and attach is false; attaching is done
        // separately below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_creator_stastics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so a missing view throws only
        // after the root has already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentCreatorStatisticsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // The chartView field is found by id csv, so renaming the field does not change
            // the lookup.
            id = R.id.csv;
            CreatorStasticsView statisticsView = rootView.findViewById(id);
            if (statisticsView == null) {
                break missingId;
            }

            // Each step below follows the same pattern: store the id first so that a break reports
            // it, then search rootView and its descendants, and stop at the first null.
            id = R.id.ll_list;
            LinearLayout llList = rootView.findViewById(id);
            if (llList == null) {
                break missingId;
            }

            id = R.id.ll_list_type;
            LinearLayout llListType = rootView.findViewById(id);
            if (llListType == null) {
                break missingId;
            }

            id = R.id.ll_list_type_title;
            LinearLayout llListTypeTitle = rootView.findViewById(id);
            if (llListTypeTitle == null) {
                break missingId;
            }

            id = R.id.ll_model_read;
            LinearLayout llModelRead = rootView.findViewById(id);
            if (llModelRead == null) {
                break missingId;
            }

            id = R.id.ll_pie_chat;
            LinearLayout llPieChat = rootView.findViewById(id);
            if (llPieChat == null) {
                break missingId;
            }

            id = R.id.ll_pie_type;
            LinearLayout llPieType = rootView.findViewById(id);
            if (llPieType == null) {
                break missingId;
            }

            // Unlike every other step, this id comes from the R class of a different package than
            // the one imported here, so the lookup succeeds only if that class's ll_top value
            // equals the id of the view in the inflated layout.
            id = com.vector.update_app.R.id.ll_top;
            LinearLayout llTop = rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.ll_type_0;
            LinearLayout llType0 = rootView.findViewById(id);
            if (llType0 == null) {
                break missingId;
            }

            id = R.id.ll_type_1;
            LinearLayout llType1 = rootView.findViewById(id);
            if (llType1 == null) {
                break missingId;
            }

            id = R.id.ll_type_2;
            LinearLayout llType2 = rootView.findViewById(id);
            if (llType2 == null) {
                break missingId;
            }

            id = R.id.ll_type_3;
            LinearLayout llType3 = rootView.findViewById(id);
            if (llType3 == null) {
                break missingId;
            }

            id = R.id.ll_type_4;
            LinearLayout llType4 = rootView.findViewById(id);
            if (llType4 == null) {
                break missingId;
            }

            id = R.id.ll_type_5;
            LinearLayout llType5 = rootView.findViewById(id);
            if (llType5 == null) {
                break missingId;
            }

            id = R.id.ll_type_select;
            LinearLayout llTypeSelect = rootView.findViewById(id);
            if (llTypeSelect == null) {
                break missingId;
            }

            // The pieChart id matches its field name exactly, unlike most ids in this file.
            id = R.id.pieChart;
            PieChart pieChart = rootView.findViewById(id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_data_empty;
            TextView tvDataEmpty = rootView.findViewById(id);
            if (tvDataEmpty == null) {
                break missingId;
            }

            id = R.id.tv_fans_persent;
            TextView tvFansPersent = rootView.findViewById(id);
            if (tvFansPersent == null) {
                break missingId;
            }

            id = R.id.tv_list_op;
            TextView tvListOp = rootView.findViewById(id);
            if (tvListOp == null) {
                break missingId;
            }

            id = R.id.tv_list_title;
            TextView tvListTitle = rootView.findViewById(id);
            if (tvListTitle == null) {
                break missingId;
            }

            id = R.id.tv_list_type;
            TextView tvListType = rootView.findViewById(id);
            if (tvListType == null) {
                break missingId;
            }

            id = R.id.tv_list_type_checkbox;
            TextView tvListTypeCheckbox = rootView.findViewById(id);
            if (tvListTypeCheckbox == null) {
                break missingId;
            }

            id = R.id.tv_normal_persent;
            TextView tvNormalPersent = rootView.findViewById(id);
            if (tvNormalPersent == null) {
                break missingId;
            }

            id = R.id.tv_pie_chat_empty;
            TextView tvPieChatEmpty = rootView.findViewById(id);
            if (tvPieChatEmpty == null) {
                break missingId;
            }

            id = R.id.tv_pie_type;
            TextView tvPieType = rootView.findViewById(id);
            if (tvPieType == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // The count and name views for types 0 to 5 are checked in pairs, count before name,
            // so a layout missing both views of a type reports its count id.
            id = R.id.tv_type_0_count;
            TextView tvType0Count = rootView.findViewById(id);
            if (tvType0Count == null) {
                break missingId;
            }

            id = R.id.tv_type_0_name;
            TextView tvType0Name = rootView.findViewById(id);
            if (tvType0Name == null) {
                break missingId;
            }

            id = R.id.tv_type_1_count;
            TextView tvType1Count = rootView.findViewById(id);
            if (tvType1Count == null) {
                break missingId;
            }

            id = R.id.tv_type_1_name;
            TextView tvType1Name = rootView.findViewById(id);
            if (tvType1Name == null) {
                break missingId;
            }

            id = R.id.tv_type_2_count;
            TextView tvType2Count = rootView.findViewById(id);
            if (tvType2Count == null) {
                break missingId;
            }

            id = R.id.tv_type_2_name;
            TextView tvType2Name = rootView.findViewById(id);
            if (tvType2Name == null) {
                break missingId;
            }

            id = R.id.tv_type_3_count;
            TextView tvType3Count = rootView.findViewById(id);
            if (tvType3Count == null) {
                break missingId;
            }

            id = R.id.tv_type_3_name;
            TextView tvType3Name = rootView.findViewById(id);
            if (tvType3Name == null) {
                break missingId;
            }

            id = R.id.tv_type_4_count;
            TextView tvType4Count = rootView.findViewById(id);
            if (tvType4Count == null) {
                break missingId;
            }

            id = R.id.tv_type_4_name;
            TextView tvType4Name = rootView.findViewById(id);
            if (tvType4Name == null) {
                break missingId;
            }

            id = R.id.tv_type_5_count;
            TextView tvType5Count = rootView.findViewById(id);
            if (tvType5Count == null) {
                break missingId;
            }

            id = R.id.tv_type_5_name;
            TextView tvType5Name = rootView.findViewById(id);
            if (tvType5Name == null) {
                break missingId;
            }

            // The two type groups are looked up row by row, type_0_0 to type_0_3 and then type_1_0
            // to type_1_2, and that order decides which id a missing-view error names.
            id = R.id.type_0_0;
            TextView type00 = rootView.findViewById(id);
            if (type00 == null) {
                break missingId;
            }

            id = R.id.type_0_1;
            TextView type01 = rootView.findViewById(id);
            if (type01 == null) {
                break missingId;
            }

            id = R.id.type_0_2;
            TextView type02 = rootView.findViewById(id);
            if (type02 == null) {
                break missingId;
            }

            id = R.id.type_0_3;
            TextView type03 = rootView.findViewById(id);
            if (type03 == null) {
                break missingId;
            }

            id = R.id.type_1_0;
            TextView type10 = rootView.findViewById(id);
            if (type10 == null) {
                break missingId;
            }

            id = R.id.type_1_1;
            TextView type11 = rootView.findViewById(id);
            if (type11 == null) {
                break missingId;
            }

            id = R.id.type_1_2;
            TextView type12 = rootView.findViewById(id);
            if (type12 == null) {
                break missingId;
            }

            // The last two lookups need only a View, so whatever subclass the layout uses for
            // these ids is accepted.
            id = R.id.v_list_type;
            View vListType = rootView.findViewById(id);
            if (vListType == null) {
                break missingId;
            }

            id = R.id.v_pie_type;
            View vPieType = rootView.findViewById(id);
            if (vPieType == null) {
                break missingId;
            }

            // Every argument is non-null here because each failed lookup has already left the
            // block; the cast needs the layout's root to be a RelativeLayout, or it throws a
            // ClassCastException instead.
            return new FragmentCreatorStatisticsBinding((RelativeLayout) rootView, statisticsView,
                    llList, llListType, llListTypeTitle, llModelRead, llPieChat, llPieType, llTop,
                    llType0, llType1, llType2, llType3, llType4, llType5, llTypeSelect, pieChart,
                    rvList, tvDataEmpty, tvFansPersent, tvListOp, tvListTitle, tvListType,
                    tvListTypeCheckbox, tvNormalPersent, tvPieChatEmpty, tvPieType, tvTip,
                    tvType0Count, tvType0Name, tvType1Count, tvType1Name, tvType2Count, tvType2Name,
                    tvType3Count, tvType3Name, tvType4Count, tvType4Name, tvType5Count, tvType5Name,
                    type00, type01, type02, type03, type10, type11, type12, vListType, vPieType);
        }
        // id still holds the value set just before the failing lookup; getResourceName turns it
        // into a package:type/entry name for the message, and throws Resources.NotFoundException
        // instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

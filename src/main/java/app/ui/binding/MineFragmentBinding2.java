/*
 * Holds typed references to the fragment_mine layout's RelativeLayout root and its thirty-two
 * required children, from the app bar, refresh layout and toolbar to tabs, a pager and many
 * TextViews and LinearLayouts. A caller either uses an inflate overload, which inflates the
 * layout, optionally adds it to a parent and passes the root on, or calls bind on a root it
 * already has. bind resolves every child once, in a fixed order, and either returns an instance
 * with all fields set or throws naming the first missing id. The fields are final and never
 * refreshed, so a view removed or replaced later stays referenced here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MineFragmentBinding2 implements ViewBinding {
    /**
     * Returned by getRoot narrowed to RelativeLayout; it is the exact view given to bind.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Material AppBarLayout found under appbar; bind rejects the layout if this id is missing,
     * before any other child is checked.
     */
    @NonNull
    public final AppBarLayout appbar;

    /**
     * ivHead and ivHeadNav share the RoundedImageView type but are looked up under separate ids,
     * iv_head and iv_head_nav, so both must exist in the layout; visibility does not matter to the
     * lookup.
     */
    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final RoundedImageView ivHeadNav;

    @NonNull
    public final ImageView ivMore;

    /**
     * The SmartRefreshLayout found under layout_refresh; a view of another class under that id
     * makes bind throw ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    /**
     * Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under
     * layout_toolbar would fail the cast in bind.
     */
    @NonNull
    public final Toolbar layoutToolbar;

    /**
     * The seven LinearLayout fields from llDays to llZans have the same type, so only their lookup
     * ids and argument positions keep them apart.
     */
    @NonNull
    public final LinearLayout llDays;

    @NonNull
    public final LinearLayout llFans;

    @NonNull
    public final LinearLayout llFocus;

    @NonNull
    public final LinearLayout llInfoC;

    @NonNull
    public final LinearLayout llInfoNavC;

    @NonNull
    public final LinearLayout llScore;

    @NonNull
    public final LinearLayout llZans;

    /**
     * Both lock containers are RelativeLayouts bound to rl_collection_lock and rl_thumbups_lock;
     * like every field here they are required, so a layout variant without them cannot be bound.
     */
    @NonNull
    public final RelativeLayout rlCollectionLock;

    @NonNull
    public final RelativeLayout rlThumbupsLock;

    @NonNull
    public final StatusBarLayout statusBar;

    /**
     * The Material TabLayout found under tab_layout; this class only holds the reference and does
     * not connect it to viewPager.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Eleven TextView fields follow; since they share one type, a mismatch between a lookup, a
     * constructor argument and an assignment compiles silently and points a field at the wrong
     * text view.
     */
    @NonNull
    public final TextView tvArch;

    @NonNull
    public final TextView tvArch1;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextView tvFans;

    @NonNull
    public final TextView tvFocus;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvScores;

    /**
     * Declared after tvScores yet looked up and passed before it; declaration order has no effect,
     * only the constructor's parameter order must match the call in bind.
     */
    @NonNull
    public final TextView tvNameNav;

    @NonNull
    public final TextView tvZans;

    /**
     * vArch0, vArch1 and vScoreBottom are plain Views, so any view class under their ids passes
     * without a cast check.
     */
    @NonNull
    public final View vArch0;

    @NonNull
    public final View vArch1;

    @NonNull
    public final View vScoreBottom;

    /**
     * The androidx.viewpager ViewPager, not ViewPager2; a different pager class under view_pager
     * makes bind throw ClassCastException.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so the only way to get an instance is through bind, which calls this after all
     * thirty-two lookups succeeded; the root plus thirty-two views are matched by position, and
     * with eleven TextViews and seven LinearLayouts among them, the argument order must follow
     * these parameters exactly.
     */
    private MineFragmentBinding2(@NonNull RelativeLayout root, @NonNull AppBarLayout appbar,
                                 @NonNull RoundedImageView ivHead, @NonNull RoundedImageView ivHeadNav,
                                 @NonNull ImageView ivMore, @NonNull SmartRefreshLayout layoutRefresh,
                                 @NonNull Toolbar layoutToolbar, @NonNull LinearLayout llDays,
                                 @NonNull LinearLayout llFans, @NonNull LinearLayout llFocus,
                                 @NonNull LinearLayout llInfoC, @NonNull LinearLayout llInfoNavC,
                                 @NonNull LinearLayout llScore, @NonNull LinearLayout llZans,
                                 @NonNull RelativeLayout rlCollectionLock,
                                 @NonNull RelativeLayout rlThumbupsLock,
                                 @NonNull StatusBarLayout statusBar, @NonNull TabLayout tabLayout,
                                 @NonNull TextView tvArch, @NonNull TextView tvArch1,
                                 @NonNull TextView tvDays, @NonNull TextView tvDes,
                                 @NonNull TextView tvExchange, @NonNull TextView tvFans,
                                 @NonNull TextView tvFocus, @NonNull TextView tvName,
                                 @NonNull TextView tvNameNav, @NonNull TextView tvScores,
                                 @NonNull TextView tvZans, @NonNull View vArch0,
                                 @NonNull View vArch1, @NonNull View vScoreBottom,
                                 @NonNull ViewPager viewPager) {
        this.root = root;
        this.appbar = appbar;
        this.ivHead = ivHead;
        this.ivHeadNav = ivHeadNav;
        this.ivMore = ivMore;
        this.layoutRefresh = layoutRefresh;
        this.layoutToolbar = layoutToolbar;
        this.llDays = llDays;
        this.llFans = llFans;
        this.llFocus = llFocus;
        this.llInfoC = llInfoC;
        this.llInfoNavC = llInfoNavC;
        this.llScore = llScore;
        this.llZans = llZans;
        this.rlCollectionLock = rlCollectionLock;
        this.rlThumbupsLock = rlThumbupsLock;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.tvArch = tvArch;
        this.tvArch1 = tvArch1;
        this.tvDays = tvDays;
        this.tvDes = tvDes;
        this.tvExchange = tvExchange;
        this.tvFans = tvFans;
        this.tvFocus = tvFocus;
        this.tvName = tvName;
        // Assignment order is free; these two lines set tvScores before tvNameNav, the reverse of
        // the parameter list, and each still goes to its own field.
        this.tvScores = tvScores;
        this.tvNameNav = tvNameNav;
        this.tvZans = tvZans;
        this.vArch0 = vArch0;
        this.vArch1 = vArch1;
        this.vScoreBottom = vScoreBottom;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MineFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no LayoutParams from the
        // XML's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when a parent is given, so the returned view is
        // the layout root that bind casts, and the parent only supplies LayoutParams matching its
        // type.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // When attachToParent is true the parent must be non-null, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any child is missing, so inflating a mismatched layout fails before
        // anything is returned.
        return bind(root);
    }

    @NonNull
    public static MineFragmentBinding2 bind(@NonNull View rootView) {
        // id tracks the view being looked up so the exception can name the missing one
        int id;
        // Each successful path returns from deep inside the nested ifs, so falling out to the
        // break means some lookup found nothing, and id still holds that lookup's id.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first null; for example, if ll_fans is
            // missing, the seven ids from appbar through ll_days are found, the message names
            // ll_fans, and nothing after it is checked, so a second missing id such as tv_zans
            // goes unreported until ll_fans is added.
            id = R.id.appbar;
            // findViewById searches this root and its descendants and returns the first match, and
            // the result is cast to the local variable's type, so a view of the wrong class under
            // an id throws ClassCastException rather than the missing-view exception.
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar != null) {
                id = R.id.iv_head;
                RoundedImageView ivHead = rootView.findViewById(id);
                if (ivHead != null) {
                    id = R.id.iv_head_nav;
                    RoundedImageView ivHeadNav = rootView.findViewById(id);
                    if (ivHeadNav != null) {
                        id = R.id.iv_more;
                        ImageView ivMore = rootView.findViewById(id);
                        if (ivMore != null) {
                            id = R.id.layout_refresh;
                            SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
                            if (layoutRefresh != null) {
                                id = R.id.layout_toolbar;
                                Toolbar layoutToolbar = rootView.findViewById(id);
                                if (layoutToolbar != null) {
                                    id = R.id.ll_days;
                                    LinearLayout llDays = rootView.findViewById(id);
                                    if (llDays != null) {
                                        id = R.id.ll_fans;
                                        LinearLayout llFans = rootView.findViewById(id);
                                        if (llFans != null) {
                                            id = R.id.ll_focus;
                                            LinearLayout llFocus = rootView.findViewById(id);
                                            if (llFocus != null) {
                                                id = R.id.ll_info_c;
                                                LinearLayout llInfoC = rootView.findViewById(id);
                                                if (llInfoC != null) {
                                                    id = R.id.ll_info_nav_c;
                                                    LinearLayout llInfoNavC = rootView.findViewById(id);
                                                    if (llInfoNavC != null) {
                                                        id = R.id.ll_score;
                                                        LinearLayout llScore = rootView.findViewById(id);
                                                        if (llScore != null) {
                                                            id = R.id.ll_zans;
                                                            LinearLayout llZans = rootView.findViewById(id);
                                                            if (llZans != null) {
                                                                id = R.id.rl_collection_lock;
                                                                RelativeLayout rlCollectionLock = rootView.findViewById(id);
                                                                if (rlCollectionLock != null) {
                                                                    id = R.id.rl_thumbups_lock;
                                                                    RelativeLayout rlThumbupsLock = rootView.findViewById(id);
                                                                    if (rlThumbupsLock != null) {
                                                                        // StatusBarLayout is the app's own view class; the
                                                                        // status_bar view must be that class or a subclass.
                                                                        id = R.id.status_bar;
                                                                        StatusBarLayout statusBar = rootView.findViewById(id);
                                                                        if (statusBar != null) {
                                                                            id = R.id.tab_layout;
                                                                            TabLayout tabLayout = rootView.findViewById(id);
                                                                            if (tabLayout != null) {
                                                                                id = R.id.tv_arch;
                                                                                TextView tvArch = rootView.findViewById(id);
                                                                                if (tvArch != null) {
                                                                                    id = R.id.tv_arch1;
                                                                                    TextView tvArch1 = rootView.findViewById(id);
                                                                                    if (tvArch1 != null) {
                                                                                        id = R.id.tv_days;
                                                                                        TextView tvDays = rootView.findViewById(id);
                                                                                        if (tvDays != null) {
                                                                                            id = R.id.tv_des;
                                                                                            TextView tvDes = rootView.findViewById(id);
                                                                                            if (tvDes != null) {
                                                                                                id = R.id.tv_exchange;
                                                                                                TextView tvExchange = rootView.findViewById(id);
                                                                                                if (tvExchange != null) {
                                                                                                    id = R.id.tv_fans;
                                                                                                    TextView tvFans = rootView.findViewById(id);
                                                                                                    if (tvFans != null) {
                                                                                                        id = R.id.tv_focus;
                                                                                                        TextView tvFocus = rootView.findViewById(id);
                                                                                                        if (tvFocus != null) {
                                                                                                            id = R.id.tv_name;
                                                                                                            TextView tvName = rootView.findViewById(id);
                                                                                                            if (tvName != null) {
                                                                                                                // tv_name_nav is checked before tv_scores, so when
                                                                                                                // both are missing the message names tv_name_nav.
                                                                                                                id = R.id.tv_name_nav;
                                                                                                                TextView tvNameNav = rootView.findViewById(id);
                                                                                                                if (tvNameNav != null) {
                                                                                                                    id = R.id.tv_scores;
                                                                                                                    TextView tvScores = rootView.findViewById(id);
                                                                                                                    if (tvScores != null) {
                                                                                                                        id = R.id.tv_zans;
                                                                                                                        TextView tvZans = rootView.findViewById(id);
                                                                                                                        if (tvZans != null) {
                                                                                                                            // From here on the three lookups assign to plain
                                                                                                                            // View, so they can only fail by returning null,
                                                                                                                            // never by a wrong class.
                                                                                                                            id = R.id.v_arch0;
                                                                                                                            View vArch0 = rootView.findViewById(id);
                                                                                                                            if (vArch0 != null) {
                                                                                                                                id = R.id.v_arch1;
                                                                                                                                View vArch1 = rootView.findViewById(id);
                                                                                                                                if (vArch1 != null) {
                                                                                                                                    id = R.id.v_score_bottom;
                                                                                                                                    View vScoreBottom = rootView.findViewById(id);
                                                                                                                                    if (vScoreBottom != null) {
                                                                                                                                        id = R.id.view_pager;
                                                                                                                                        ViewPager viewPager = rootView.findViewById(id);
                                                                                                                                        if (viewPager != null) {
                                                                                                                                            // All thirty-two lookups succeeded; the root cast to
                                                                                                                                            // RelativeLayout is the last check, so a layout with
                                                                                                                                            // a different top element throws ClassCastException
                                                                                                                                            // only here. Each bind walks the tree for all
                                                                                                                                            // thirty-two ids, so keeping the returned instance
                                                                                                                                            // avoids repeating those searches.
                                                                                                                                            return new MineFragmentBinding2((RelativeLayout) rootView, appbar, ivHead, ivHeadNav, ivMore, layoutRefresh, layoutToolbar, llDays, llFans, llFocus, llInfoC, llInfoNavC, llScore, llZans, rlCollectionLock, rlThumbupsLock, statusBar, tabLayout, tvArch, tvArch1, tvDays, tvDes, tvExchange, tvFans, tvFocus, tvName, tvNameNav, tvScores, tvZans, vArch0, vArch1, vScoreBottom, viewPager);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed lookup; control skips the return and goes to the
            // exception below.
            break missingId;
        }
        // getResourceName maps the numeric id to its full package:type/entry name so the message
        // shows which layout id is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no partially bound instance ever leaves bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

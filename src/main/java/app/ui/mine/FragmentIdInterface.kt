package app.ui.mine

/**
 * Tab fragments give their pager a fixed item id, so a FragmentPagerAdapter keeps one fragment per id.
 */
interface FragmentIdInterface {
    var fragmentId: Long
}

/*
 * Hosts a two-page circle browser: a ViewPager holds two AllCircleFragment pages (built with 0 and
 * 1), and two tab labels act as page headers. The type list for tab 0's drop-down filter is read
 * from the JSON config stored in MMKV under "note_title_list". Picking a type relabels tab 0 and
 * pushes the type's value into the first fragment, so tabFragments must point at the live fragment
 * instances. Tab taps, swipes and the "isMine" extra all move the pager, and each page change
 * recolours the two labels.
 */
package com.obrevan.jiazhiquan.ui.main.circle

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.CircleAllBinding2
import app.circle.AllCircleFragment
import com.obrevan.jiazhiquan.http.bean.response.AppConfig
import com.obrevan.jiazhiquan.http.bean.response.NoteValueBean
import com.obrevan.jiazhiquan.widget.TypeDropFilterListener
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

class AllCircleActivity : BaseActivity<CircleAllBinding2>() , View.OnClickListener  {

    private lateinit var pageAdapter: FragmentPagerAdapter
    private lateinit var tabFragments: ArrayList<AllCircleFragment>


    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener(this)
        binding.tvTab0.setOnClickListener(this)
        binding.tvTab1.setOnClickListener(this)
        tabFragments = ArrayList()
        tabFragments.add(AllCircleFragment.newInstance(0))
        tabFragments.add(AllCircleFragment.newInstance(1))
        pageAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getCount(): Int {
                return tabFragments.size
            }

            // FragmentPagerAdapter can hand back a fragment the FragmentManager restored instead
            // of calling getItem, so storing it here keeps tabFragments[0] pointing at the live
            // page; otherwise onItemSelected would call setPrimaryType on a detached fragment.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as AllCircleFragment
                tabFragments[position] = fragment
                return fragment
            }
        }
        // With two pages this is 1, so neither fragment is torn down while the other is shown.
        binding.viewPager.offscreenPageLimit = tabFragments.size - 1
        binding.viewPager.adapter = pageAdapter
        binding.viewPager.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }
            override fun onPageSelected(position: Int) {
                // Page 0 and every other position swap the same two colours, so the label of the
                // selected page always gets the first colour.
                if(position == 0){
                    binding.tvTab0.setTextColor(Color.parseColor("#141E2F"))
                    binding.tvTab1.setTextColor(Color.parseColor("#808897"))
                }else{
                    binding.tvTab0.setTextColor(Color.parseColor("#808897"))
                    binding.tvTab1.setTextColor(Color.parseColor("#141E2F"))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        val list = ArrayList<NoteValueBean>()
        val mmkv = MMKV.defaultMMKV()
        var json = mmkv.decodeString("note_title_list")
        // A missing or empty string leaves the filter list empty, and a null mainTypes adds
        // nothing.
        if(!TextUtils.isEmpty(json)){
            val config = Gson().fromJson(json,AppConfig::class.java)
            for(mainTypeBean in config.mainTypes ?: emptyList()){
                list.add(mainTypeBean)
            }
        }
        binding.tdfv.setListener(object:TypeDropFilterListener{
            override fun onExpandChanged(visibility: Int, expanded: Boolean) {
                if(expanded){
                    binding.tvTab0.setCompoundDrawablesWithIntrinsicBounds(null,null,getDrawable(R.mipmap.icon_circle_up),null);
                }else{
                    binding.tvTab0.setCompoundDrawablesWithIntrinsicBounds(null,null,getDrawable(R.mipmap.icon_circle_down),null);

                }
            }

            override fun onItemSelected(pos: Int, bean: NoteValueBean?) {
                binding.tvTab0.text = bean?.label
                // Tab 0's label and fragment always update together; a null bean clears the
                // label and changes nothing else.
                if(bean != null){
                    tabFragments[0].setPrimaryType(bean.value)
                }
            }
        })
        binding.tdfv.setData(list)
        // Runs after setData so the entry labelled "全部" can be found; it is expected to go through
        // onItemSelected like a user choice.
        binding.tdfv.select("全部")
        val isMine = intent.getBooleanExtra("isMine",false)
        // Opening with isMine true jumps straight to page 1 without a scroll animation.
        if(isMine){
            binding.viewPager.setCurrentItem(1,false);
        }
    }

    override fun createBinding(): CircleAllBinding2 {
        return CircleAllBinding2.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        when(v?.id ){
            R.id.iv_back->{
                onBackPressed()
            }
            R.id.tv_tab0->{
                // Tapping tab 0 while its page is showing toggles the drop-down filter; from page
                // 1 it only switches pages and leaves the filter as it was.
                if(binding.viewPager.currentItem == 0){
                    val v = if(binding.tdfv.visibility==View.VISIBLE){
                        View.GONE
                    }else{
                        View.VISIBLE
                    }
                    binding.tdfv.visibility = v
                }else{
                    binding.viewPager.setCurrentItem(0,true)
                }
            }
            R.id.tv_tab1->{
                binding.viewPager.setCurrentItem(1,true)
            }
        }
    }

}

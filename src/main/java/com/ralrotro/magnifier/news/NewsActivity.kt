package com.ralrotro.magnifier.news

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dotools.umlibrary.UMPostUtils
import com.ralrotro.magnifier.R
import com.ralrotro.magnifier.databinding.ActivityNewsBinding

class NewsActivity : AppCompatActivity() {

    var fm: FragmentManager? = null
    lateinit var binding: ActivityNewsBinding
    /**
     * Each activity instance owns its own NewsUtils, so every opened page builds a fresh news
     * widget.
     */
    var mNewsUtils = NewsUtils()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //初始化穿山甲新闻列表
        val initNewsWidget = mNewsUtils.getNewsFragment() ?: Fragment()
        // If no news fragment comes back, an empty Fragment fills the container so the replace
        // still commits and the page shows only the back button. Replacing drops the fragment
        // that a recreated page restores, so the news shows once.
        supportFragmentManager.beginTransaction().replace(R.id.news_fragment, initNewsWidget).commit()
        binding.imgBack.setOnClickListener { finish() }
        //上报新闻页面显示的事件
        UMPostUtils.onEvent(this, "news_page_show")
    }
}

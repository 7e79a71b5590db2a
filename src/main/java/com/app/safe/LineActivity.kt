package com.app.safe

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.free.unblock.free.safeproxy.R
import lib.app.ui.LineAdapter
import java.util.Collections
import java.util.Random

class LineActivity : AppCompatActivity(), Handler.Callback {

    private lateinit var pairs: List<Pair<String, Int>>
    private lateinit var lineAdapter: LineAdapter

    private var progressDialog: ProgressDialog? = null
    private lateinit var handler: Handler

    private fun returnSelection(selection: Int) {
        intent.putExtra("data", pairs[selection])
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            // Delayed end of a refresh started by startRefresh()
            3 -> {
                Collections.sort(pairs, RandomComparator())
                lineAdapter.setData(pairs)
                progressDialog?.cancel()
            }
        }
        return true
    }

    private fun setupViews() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.refresh_iv).setOnClickListener {
            startRefresh()
        }
        findViewById<ConstraintLayout>(R.id.auto_cl).setOnClickListener {
            returnSelection(0)
        }

        lineAdapter = LineAdapter(this, pairs)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        findViewById<RecyclerView>(R.id.recycler_view).adapter = lineAdapter
        lineAdapter.setOnItemClickListener(object : LineAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                returnSelection(position)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line)
        loadLines()
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    private fun loadLines() {
        pairs = listOf<Pair<String, Int>>(
            Pair("Australia", R.drawable.flag_au),
            Pair("Canada", R.drawable.flag_ca),
            Pair("Germany", R.drawable.flag_de),
            Pair("France", R.drawable.flag_fr),
            Pair("India", R.drawable.flag_in),
            Pair("Japan", R.drawable.flag_jp),
            Pair("Korea", R.drawable.flag_kr),
            Pair("Italy", R.drawable.flag_it),
            Pair("United Kingdom", R.drawable.flag_uk),
            Pair("United State", R.drawable.flag_us))

        handler = Handler(this)
    }

    private fun startRefresh() {
        progressDialog = ProgressDialog.show(this, "", "Refreshing...", true, false)
        handler.sendEmptyMessageDelayed(3, (Random().nextInt(2) + 1) * 1000L)
    }
}

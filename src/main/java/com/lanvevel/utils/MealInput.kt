/*
 * A compound row that inflates a label, an add icon and a text field into itself. setItem fills
 * the row by its index and wires the add icon to a callback, and getInput reads back the typed
 * text.
 */
package com.lanvevel.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvevel.R

class MealInput : LinearLayout {
    var iAdd: ImageView? = null
    var tvLabel: TextView? = null
    var etInput: EditText? = null
    lateinit var mContext:Context
    var rView: View? = null
    constructor(context: Context) : super(context) {
        init(context)
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
        mContext = context
    }

    private fun init(context: Context) {
        // With this view as the root, the layout's children join this LinearLayout, so the lookups
        // below search it.
        val view: View? = inflate(context, R.layout.row_input, this)
        rView = view
        iAdd = view?.findViewById<View>(R.id.iAdd) as ImageView
        tvLabel = rView?.findViewById<View>(R.id.tvLabel) as TextView
        etInput = rView?.findViewById<View>(R.id.etInput) as EditText
    }

    fun setItem(pos: Int, label: String, content: String, addListener: () -> Unit) {
        tvLabel!!.text = "$label #${pos + 1}"
        etInput?.setText(content)
        // Only the row at index 0 shows the add icon; for example, pos 2 with the label Meal shows
        // "Meal #3" with the icon hidden.
        if (pos == 0) {
            iAdd!!.visibility = VISIBLE
        } else {
            iAdd!!.visibility = GONE
        }
        iAdd!!.setOnClickListener {
            addListener()
        }

    }


    fun getInput():String{
        return etInput!!.text.toString()
    }
}

/*
 * Shows a list of attachment file paths as numbered rows and reports which one the user taps. Each
 * row displays only the file name, while the click callback receives the full path.
 */
package com.syradex.e_shago

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File

class PiecesJointesAdapter(
    private val pieces: List<String>,
    private val onItemClick: (String) -> Unit // Passe le chemin du fichier
) : RecyclerView.Adapter<PiecesJointesAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvFileName: TextView = itemView.findViewById(R.id.tvFileName)

        fun bind(path: String, index: Int) {
            val file = File(path)
            // The index arrives already 1-based from onBindViewHolder, so the path /x/a.pdf in the
            // first slot is labelled with number 1 and name a.pdf.
            tvFileName.text = "\ud83d\udcce Pi\u00e8ce $index: ${file.name}"

            // The listener is reset on every bind, so a recycled holder reports the path it
            // currently shows.
            itemView.setOnClickListener {
                onItemClick(path)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_piece_jointe, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(pieces[position], position + 1)
    }

    override fun getItemCount(): Int = pieces.size
}

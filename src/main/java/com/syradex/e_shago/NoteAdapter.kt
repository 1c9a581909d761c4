/*
 * Binds notes to cards through a ListAdapter, so callers submit whole lists and DiffUtil works out
 * which cards to rebind. Each bind sets text, colours, the priority label and badge visibility
 * from the note. It also wires three callbacks: tapping the card, tapping the menu icon, which
 * also receives the tapped view, and tapping either audio view. Notes are matched by uuid and
 * count as unchanged only when the whole Note equals the old one.
 */
package com.syradex.e_shago

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.Note
import com.syradex.e_shago.databinding.ItemNoteBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Cartes des notes (grille ou liste). Une note vocale se lit par son badge audio.
 */
class NoteAdapter(
    private val onNoteClick: (Note) -> Unit,
    private val onMenuClick: (Note, View) -> Unit,
    private val onPlayAudio: (Note) -> Unit
) : ListAdapter<Note, NoteAdapter.ViewHolder>(NoteDiffCallback()) {

    /**
     * Formats dateModification, read as epoch milliseconds, for the card footer.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)

    inner class ViewHolder(val binding: ItemNoteBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemNoteBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val note = getItem(position)
        val b = holder.binding

        b.tvTitre.text = note.titre
        b.tvContenu.text = note.contenu
        // A blank body hides its text view entirely instead of leaving an empty line on the card.
        b.tvContenu.visibility = if (note.contenu.isBlank()) View.GONE else View.VISIBLE
        b.tvDate.text = dateFormat.format(Date(note.dateModification))
        // The same parsed colour fills both the stripe and the card, and a malformed value falls
        // back to white through couleur.
        b.viewColorStripe.setBackgroundColor(couleur(note.couleur))
        b.cardNote.setCardBackgroundColor(couleur(note.couleur))

        b.tvPriorite.text = note.priorite
        // Only "NORMALE" hides the label; any other value is shown, and values other than HAUTE
        // and URGENTE get the default colour.
        b.tvPriorite.visibility = if (note.priorite == "NORMALE") View.GONE else View.VISIBLE
        b.tvPriorite.setTextColor(
            when (note.priorite) {
                "HAUTE" -> Color.parseColor("#FF9800")
                "URGENTE" -> Color.parseColor("#F44336")
                else -> Color.parseColor("#757575")
            }
        )

        b.ivPin.visibility = if (note.estEpingle) View.VISIBLE else View.GONE

        // The reminder badge needs both the planned flag and a date, so a planned note without
        // dateRappel shows none.
        val rappel = note.estPlanifie && note.dateRappel != null
        b.layoutBadgeRappel.visibility = if (rappel) View.VISIBLE else View.GONE
        b.ivReminder.visibility = if (rappel) View.VISIBLE else View.GONE

        // Null, empty and whitespace-only paths all count as having no audio.
        val audio = !note.audioPath.isNullOrBlank()
        b.layoutBadgeAudio.visibility = if (audio) View.VISIBLE else View.GONE
        b.ivAudio.visibility = if (audio) View.VISIBLE else View.GONE
        // The divider appears only when at least one badge row is shown below it.
        b.dividerNote.visibility = if (audio || rappel) View.VISIBLE else View.GONE
        // Listeners are reset on every bind, even when the badge is hidden, so a recycled card
        // always calls back with its current note.
        b.layoutBadgeAudio.setOnClickListener { onPlayAudio(note) }
        b.ivAudio.setOnClickListener { onPlayAudio(note) }

        b.root.setOnClickListener { onNoteClick(note) }
        b.ivMenu.setOnClickListener { onMenuClick(note, it) }
    }

    // Une couleur mal formée retombe sur le blanc de la note par défaut
    private fun couleur(valeur: String): Int =
        try { Color.parseColor(valeur) } catch (e: IllegalArgumentException) { Color.WHITE }

    /**
     * With uuid as identity, an edited note keeps its card and is rebound in place; content
     * equality relies on Note's equals.
     */
    class NoteDiffCallback : DiffUtil.ItemCallback<Note>() {
        override fun areItemsTheSame(oldItem: Note, newItem: Note) = oldItem.uuid == newItem.uuid
        override fun areContentsTheSame(oldItem: Note, newItem: Note) = oldItem == newItem
    }
}

/*
 * Runs a four-operation calculator screen whose typed input lives in one StringBuilder in an
 * internal form: digits, ',' as the decimal mark, and the operators + - × ÷ with no spaces. Each
 * button handler edits that buffer and its flags, then calls updateDisplay to show a spaced,
 * digit-grouped copy and calculatePreview to show a live result. Evaluation turns ',' into '.' and
 * × ÷ into * /, then runs a small recursive-descent parser. Finished calculations go newest-first
 * into an in-memory list that is saved to SharedPreferences, shown in a bottom sheet, and can be
 * reused as a starting value.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Activity that owns the calculator's input buffer, its history list and the dialogs built from
 * them.
 */
class CalculatriceActivity : AppCompatActivity() {

    private lateinit var tvExpression: TextView
    private lateinit var tvResultat: TextView
    private lateinit var btnHistorique: CardView

    /**
     * Holds the whole input in internal form; every handler reads and edits it, and it must never
     * hold spaces, since formatExpressionForDisplay would wrap a space as an operator.
     */
    private val expression = StringBuilder()
    private var lastNumber = ""
    private var lastOperator = ""
    /**
     * True when the number being typed already has a ',', so onDecimalClick adds no second one;
     * handlers reset it at each operator and recompute it after results and deletions.
     */
    private var hasDecimal = false
    /**
     * Set after '=' or '%': a digit or ',' then starts a new input, while an operator keeps the
     * result and extends it.
     */
    private var isResultDisplayed = false

    /**
     * Newest first: onEqualClick inserts at index 0, and the badge and the bottom sheet both read
     * that order.
     */
    private val historique = mutableListOf<CalculHistorique>()

    /**
     * Groups thousands with a space and prints up to ten decimals with a ',', e.g. 1234567.25
     * becomes "1 234 567,25"; its ',' matches the internal decimal mark, so results fed back into
     * the buffer still parse.
     */
    private val numberFormatter = DecimalFormat("#,###.##########", DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator = ','
    })

    /**
     * One finished calculation: the spaced display form of the input, the formatted result, and
     * its creation time in milliseconds, which is saved with the other two fields.
     */
    data class CalculHistorique(
        val expression: String,
        val resultat: String,
        val timestamp: Long = System.currentTimeMillis()
    )

    /**
     * Order matters: setContentView comes before any findViewById, and initViews sets
     * btnHistorique before setupListeners attaches its click listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws the layout edge to edge, so setupWindowInsets has to make room for the system bars
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_calculatrice)

        setupWindowInsets()
        initViews()
        setupListeners()
        loadHistorique()
    }

    /**
     * Pads the content by the status bar height at the top and sizes the optional navigation bar
     * spacer to the bottom inset, then returns the insets unconsumed so child views still receive
     * them.
     */
    private fun setupWindowInsets() {
        val contentView = findViewById<View>(android.R.id.content)
        val navigationBarSpacer = findViewById<View>(R.id.navigationBarSpacer)

        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, view.paddingBottom)
            navigationBarSpacer?.let { spacer ->
                val params = spacer.layoutParams
                params.height = systemBars.bottom
                spacer.layoutParams = params
            }
            insets
        }
    }

    private fun initViews() {
        tvExpression = findViewById(R.id.tvExpression)
        tvResultat = findViewById(R.id.tvResultat)
        btnHistorique = findViewById(R.id.btnHistorique)

        findViewById<ImageButton>(R.id.btnRetour).setOnClickListener { finish() }
        findViewById<View>(R.id.btnHelp)?.setOnClickListener { showHelpDialog() }
    }

    /**
     * Binds every keypad button; the "00" key goes through the same path as a single digit.
     */
    private fun setupListeners() {
        // Chiffres
        listOf(
            R.id.btn0 to "0", R.id.btn1 to "1", R.id.btn2 to "2", R.id.btn3 to "3",
            R.id.btn4 to "4", R.id.btn5 to "5", R.id.btn6 to "6", R.id.btn7 to "7",
            R.id.btn8 to "8", R.id.btn9 to "9", R.id.btn00 to "00"
        ).forEach { (id, value) ->
            findViewById<View>(id).setOnClickListener { onNumberClick(value) }
        }

        findViewById<View>(R.id.btnVirgule).setOnClickListener { onDecimalClick() }

        // Opérateurs
        findViewById<View>(R.id.btnPlus).setOnClickListener { onOperatorClick("+") }
        findViewById<View>(R.id.btnMoins).setOnClickListener { onOperatorClick("-") }
        findViewById<View>(R.id.btnMultiplier).setOnClickListener { onOperatorClick("×") }
        findViewById<View>(R.id.btnDiviser).setOnClickListener { onOperatorClick("÷") }
        findViewById<View>(R.id.btnPourcent).setOnClickListener { onPercentClick() }

        // Actions
        findViewById<View>(R.id.btnEffacer).setOnClickListener { onClearClick() }
        findViewById<View>(R.id.btnSupprimer).setOnClickListener { onBackspaceClick() }
        findViewById<View>(R.id.btnEgal).setOnClickListener { onEqualClick() }

        // Historique
        btnHistorique.setOnClickListener { showHistorique() }
    }

    /**
     * After a shown result a digit starts a new input. A lone "0" stays when another 0 is typed
     * and is replaced by a single digit, so "0" then "5" gives "5".
     */
    private fun onNumberClick(number: String) {
        if (isResultDisplayed) {
            expression.clear()
            isResultDisplayed = false
            hasDecimal = false
        }

        // Éviter plusieurs zéros au début
        if (expression.toString() == "0" && number == "0") return
        if (expression.toString() == "0" && number != "00") {
            expression.clear()
        }

        expression.append(number)
        lastNumber += number
        updateDisplay()
        calculatePreview()
    }

    /**
     * After a result this starts over from "0", which then gets its ',' and becomes "0,". After an
     * operator or on empty input a 0 comes first, so "5+" becomes "5+0,".
     */
    private fun onDecimalClick() {
        if (isResultDisplayed) {
            expression.clear()
            expression.append("0")
            isResultDisplayed = false
            hasDecimal = false
        }

        if (!hasDecimal) {
            if (expression.isEmpty() || isOperator(expression.last().toString())) {
                expression.append("0")
            }
            expression.append(",")
            hasDecimal = true
            updateDisplay()
        }
    }

    /**
     * On empty input only "-" is taken, as a leading sign. A trailing operator is swapped rather
     * than stacked, so "5+" then × gives "5×". The result flag is cleared but the buffer kept, so
     * the next operand extends the shown result.
     */
    private fun onOperatorClick(operator: String) {
        if (expression.isEmpty()) {
            if (operator == "-") {
                expression.append(operator)
                updateDisplay()
            }
            return
        }

        isResultDisplayed = false

        // Remplacer l'opérateur précédent si nécessaire
        if (isOperator(expression.last().toString())) {
            expression.deleteCharAt(expression.length - 1)
        }

        expression.append(operator)
        lastOperator = operator
        lastNumber = ""
        hasDecimal = false
        updateDisplay()
        calculatePreview()
    }

    /**
     * Evaluates the whole input and divides it by 100, e.g. "50+25" becomes "0,75". It then stores
     * the result without group spaces and marks it as a shown result. Parse failures leave
     * everything as it was.
     */
    private fun onPercentClick() {
        if (expression.isEmpty()) return

        try {
            val value = expression.toString().replace(",", ".")
            val result = evaluateExpression(value) / 100
            expression.clear()
            expression.append(formatNumber(result).replace(" ", ""))
            isResultDisplayed = true
            // A fractional result such as 2.5 differs from its truncation 2.0, so the new buffer
            // already has a ',' and another must be blocked.
            hasDecimal = result != result.toLong().toDouble()
            updateDisplay()
            tvResultat.text = ""
        } catch (e: Exception) {
            // Ignore
        }
    }

    private fun onClearClick() {
        expression.clear()
        lastNumber = ""
        lastOperator = ""
        hasDecimal = false
        isResultDisplayed = false
        tvExpression.text = "0"
        tvResultat.text = ""
    }

    /**
     * Removes one character and keeps hasDecimal in step with what is now at the end of the
     * buffer.
     */
    private fun onBackspaceClick() {
        if (expression.isNotEmpty()) {
            val deleted = expression.last()
            expression.deleteCharAt(expression.length - 1)

            // Deleting the comma itself re-allows a comma; deleting an operator restores the
            // previous number's hasDecimal state.
            if (deleted == ',') {
                hasDecimal = false
            } else if (isOperator(deleted.toString())) {
                // Finds the trailing number again by scanning back over digits and commas, so
                // deleting "+" from "1,5+" gives "1,5" and sets hasDecimal back to true.
                hasDecimal = expression.takeLastWhile { it.isDigit() || it == ',' }.contains(',')
            }

            if (lastNumber.isNotEmpty()) {
                lastNumber = lastNumber.dropLast(1)
            }

            updateDisplay()
            calculatePreview()
        }
    }

    /**
     * A parser failure, e.g. "5+", which ends at EOF where parseFactor needs a number, shows
     * "Erreur" and leaves the buffer and history unchanged.
     */
    private fun onEqualClick() {
        if (expression.isEmpty()) return

        try {
            val expressionStr = expression.toString()
            val result = evaluateExpression(expressionStr.replace(",", "."))
            val formattedResult = formatNumber(result)

            // Ajouter à l'historique
            val calcul = CalculHistorique(
                expression = formatExpressionForDisplay(expressionStr),
                resultat = formattedResult
            )
            // Adds the entry at the front and saves right away, so the stored copy follows every
            // new result.
            historique.add(0, calcul)
            saveHistorique()

            tvResultat.text = "= $formattedResult"
            expression.clear()
            // The result is shown with group spaces but stored without them, keeping the buffer in
            // its internal form.
            expression.append(formattedResult.replace(" ", ""))
            isResultDisplayed = true
            hasDecimal = result != result.toLong().toDouble()
            updateDisplay()

            // Mettre à jour le dernier calcul pour le badge
            updateLastCalculBadge()

        } catch (e: Exception) {
            tvResultat.text = "Erreur"
        }
    }

    /**
     * Previews only when the input does not end in an operator; in that case, and when the parser
     * throws, tvResultat keeps whatever it showed before.
     */
    private fun calculatePreview() {
        if (expression.isEmpty()) {
            tvResultat.text = ""
            return
        }

        try {
            val expressionStr = expression.toString()
            if (!isOperator(expressionStr.last().toString())) {
                val result = evaluateExpression(expressionStr.replace(",", "."))
                tvResultat.text = "= ${formatNumber(result)}"
            }
        } catch (e: Exception) {
            // Afficher rien si l'expression est invalide
        }
    }

    private fun updateDisplay() {
        if (expression.isEmpty()) {
            tvExpression.text = "0"
        } else {
            tvExpression.text = formatExpressionForDisplay(expression.toString())
        }
    }

    /**
     * Wraps each operator in spaces and formats each number run, so "1234,5×-3" shows as "1 234,5
     * × - 3"; trim removes the padding a leading sign adds.
     */
    private fun formatExpressionForDisplay(expr: String): String {
        val result = StringBuilder()
        var currentNumber = StringBuilder()

        for (char in expr) {
            if (char.isDigit() || char == ',') {
                currentNumber.append(char)
            } else {
                if (currentNumber.isNotEmpty()) {
                    result.append(formatNumberPart(currentNumber.toString()))
                    currentNumber.clear()
                }
                result.append(" $char ")
            }
        }

        if (currentNumber.isNotEmpty()) {
            result.append(formatNumberPart(currentNumber.toString()))
        }

        return result.toString().trim()
    }

    /**
     * Formats the whole-number part of a run and copies the decimals as typed, so a trailing ','
     * survives while typing: "1234," shows as "1 234,". A run with no ',' that does not parse as a
     * Long is returned unchanged.
     */
    private fun formatNumberPart(numStr: String): String {
        return try {
            if (numStr.contains(",")) {
                val parts = numStr.split(",")
                val intPart = parts[0].toLongOrNull() ?: 0
                val decPart = if (parts.size > 1) parts[1] else ""
                // A Long never formats with a decimal part; split keeps only the grouped digits
                // before the hand-appended ','.
                val formattedInt = numberFormatter.format(intPart).split(",")[0]
                if (decPart.isEmpty()) "$formattedInt," else "$formattedInt,$decPart"
            } else {
                val num = numStr.toLongOrNull() ?: return numStr
                numberFormatter.format(num)
            }
        } catch (e: Exception) {
            numStr
        }
    }

    /**
     * Whole values go through the Long overload so no fraction is printed, e.g. 14.0 gives "14",
     * while 2.5 gives "2,5".
     */
    private fun formatNumber(value: Double): String {
        return if (value == value.toLong().toDouble()) {
            numberFormatter.format(value.toLong())
        } else {
            numberFormatter.format(value)
        }
    }

    private fun isOperator(s: String): Boolean {
        return listOf("+", "-", "×", "÷").contains(s)
    }

    private fun evaluateExpression(expr: String): Double {
        val expression = expr
            .replace("×", "*")
            .replace("÷", "/")
            .replace(" ", "")

        return eval(expression)
    }

    /**
     * Recursive-descent parser: parseExpression handles + and -, parseTerm handles * and /, and
     * parseFactor handles signs, brackets and numbers. Both loops are left-associative, so "2+3*4"
     * is 14 and "8-2-1" is 5.
     */
    private fun eval(expr: String): Double {
        return object : Any() {
            var pos = -1
            /**
             * The current character as a code, or -1 once pos has moved past the end.
             */
            var ch = 0

            fun nextChar() {
                ch = if (++pos < expr.length) expr[pos].code else -1
            }

            /**
             * Skips spaces, then consumes the expected character and returns true only if it is
             * next.
             */
            fun eat(charToEat: Int): Boolean {
                while (ch == ' '.code) nextChar()
                if (ch == charToEat) {
                    nextChar()
                    return true
                }
                return false
            }

            fun parse(): Double {
                nextChar()
                val x = parseExpression()
                // Rejects trailing input the grammar could not consume instead of returning a
                // partial value.
                if (pos < expr.length) throw RuntimeException("Unexpected: " + expr[pos])
                return x
            }

            fun parseExpression(): Double {
                var x = parseTerm()
                while (true) {
                    when {
                        eat('+'.code) -> x += parseTerm()
                        eat('-'.code) -> x -= parseTerm()
                        else -> return x
                    }
                }
            }

            fun parseTerm(): Double {
                var x = parseFactor()
                while (true) {
                    when {
                        eat('*'.code) -> x *= parseFactor()
                        eat('/'.code) -> x /= parseFactor()
                        else -> return x
                    }
                }
            }

            fun parseFactor(): Double {
                // Unary signs recurse, so "--3" reads as 3 and "-2*3" as -6.
                if (eat('+'.code)) return parseFactor()
                if (eat('-'.code)) return -parseFactor()

                var x: Double
                val startPos = pos
                when {
                    eat('('.code) -> {
                        x = parseExpression()
                        eat(')'.code)
                    }
                    ch in '0'.code..'9'.code || ch == '.'.code -> {
                        while (ch in '0'.code..'9'.code || ch == '.'.code) nextChar()
                        x = expr.substring(startPos, pos).toDouble()
                    }
                    else -> throw RuntimeException("Unexpected: " + (if (ch >= 0) ch.toChar().toString() else "EOF"))
                }
                return x
            }
        }.parse()
    }

    /**
     * Builds a new bottom sheet each time, showing either the empty view or the list, with a clear
     * button that works in both cases.
     */
    private fun showHistorique() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_historique_calcul, null)
        bottomSheetDialog.setContentView(view)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewHistorique)
        val emptyView = view.findViewById<TextView>(R.id.tvEmptyHistorique)
        val btnClear = view.findViewById<View>(R.id.btnClearHistorique)

        if (historique.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(this)
            // The adapter shares the live history list. A tapped entry puts its result into the
            // buffer without group spaces, marked as a shown result, so typing a digit replaces it
            // and an operator extends it.
            recyclerView.adapter = HistoriqueAdapter(historique) { calcul ->
                // Réutiliser le calcul
                expression.clear()
                expression.append(calcul.resultat.replace(" ", ""))
                isResultDisplayed = true
                updateDisplay()
                tvResultat.text = ""
                bottomSheetDialog.dismiss()
            }
        }

        // Clearing also saves the now-empty list and removes the latest-calculation key before
        // closing the sheet.
        btnClear.setOnClickListener {
            historique.clear()
            saveHistorique()
            updateLastCalculBadge()
            bottomSheetDialog.dismiss()
            Toast.makeText(this, "Historique effacé", Toast.LENGTH_SHORT).show()
        }

        bottomSheetDialog.show()
    }

    /**
     * Saves at most the 50 newest entries, with records joined by "|||" and fields by ";;;".
     * Neither separator is escaped inside the fields.
     */
    private fun saveHistorique() {
        val prefs = getSharedPreferences("calculatrice_prefs", MODE_PRIVATE)
        val data = historique.take(50).joinToString("|||") { calcul ->
            "${calcul.expression};;;${calcul.resultat};;;${calcul.timestamp}"
        }
        prefs.edit().putString("historique", data).apply()
    }

    /**
     * Rebuilds the list from the saved string. Records with fewer than three fields are skipped,
     * and a timestamp that does not parse becomes 0. It runs once from onCreate and ends by
     * refreshing the latest-calculation key.
     */
    private fun loadHistorique() {
        val prefs = getSharedPreferences("calculatrice_prefs", MODE_PRIVATE)
        val data = prefs.getString("historique", "") ?: ""

        historique.clear()
        if (data.isNotEmpty()) {
            data.split("|||").forEach { item ->
                val parts = item.split(";;;")
                if (parts.size >= 3) {
                    historique.add(CalculHistorique(
                        expression = parts[0],
                        resultat = parts[1],
                        timestamp = parts[2].toLongOrNull() ?: 0
                    ))
                }
            }
        }
        updateLastCalculBadge()
    }

    /**
     * Stores "expression = result" for the newest entry under "dernier_calcul", or removes that
     * key when the history is empty.
     */
    private fun updateLastCalculBadge() {
        val prefs = getSharedPreferences("calculatrice_prefs", MODE_PRIVATE)
        if (historique.isNotEmpty()) {
            val dernier = historique[0]
            prefs.edit().putString("dernier_calcul", "${dernier.expression} = ${dernier.resultat}").apply()
        } else {
            prefs.edit().remove("dernier_calcul").apply()
        }
    }

    /**
     * Inner class so it can use the activity's layoutInflater; each row shows one entry and calls
     * onClick with it when tapped.
     */
    inner class HistoriqueAdapter(
        private val items: List<CalculHistorique>,
        private val onClick: (CalculHistorique) -> Unit
    ) : RecyclerView.Adapter<HistoriqueAdapter.ViewHolder>() {

        /**
         * Looks up both text views once per row view, so binding only sets text and the click
         * listener.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvExpression: TextView = view.findViewById(R.id.tvHistoriqueExpression)
            val tvResultat: TextView = view.findViewById(R.id.tvHistoriqueResultat)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = layoutInflater.inflate(R.layout.item_historique_calcul, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.tvExpression.text = item.expression
            holder.tvResultat.text = "= ${item.resultat}"
            holder.itemView.setOnClickListener { onClick(item) }
        }

        override fun getItemCount() = items.size
    }

    /**
     * Opens a title-less help dialog at 92% of the screen width and 85% of its height. The
     * transparent window background lets the layout's own background show, and both close buttons
     * are optional lookups.
     */
    private fun showHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_calculatrice)
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val height = (resources.displayMetrics.heightPixels * 0.85).toInt()
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.92).toInt(), height)
        dialog.findViewById<ImageView>(R.id.btnCloseHelp)?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btnCloseHelpBottom)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}

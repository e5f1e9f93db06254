/*
 * Holds one recognized line of text with its score, position, angle and per-character candidates,
 * scores and positions; the result screen displays only text.
 */
package com.example.module_zqc_docx_tools.wenzi

data class Line(
    val angle: Int,
    val char_candidates: List<List<String>>,
    val char_candidates_score: List<List<Double>>,
    val char_centers: List<List<Int>>,
    val char_positions: List<List<Int>>,
    val char_scores: List<Double>,
    val direction: Int,
    val handwritten: Int,
    val position: List<Int>,
    val score: Double,
    val text: String,
    val type: String
)

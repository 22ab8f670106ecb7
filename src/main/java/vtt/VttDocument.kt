package vtt

import app.subtitle.SeekPosition

/** A parsed caption file: its cues in file order, each with its start time and text. */
class VttDocument(@JvmField val cues: List<SeekPosition>)

package app.model

object Idle : PlayedTrackUtils()

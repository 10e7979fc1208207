package app.model

object Ended : PlayedTrackUtils()

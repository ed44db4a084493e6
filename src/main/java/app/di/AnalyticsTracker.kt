package app.di

/** The claim view model's name for the claim screens' analytics. */
typealias AnalyticsTracker = AnalyticsHelper

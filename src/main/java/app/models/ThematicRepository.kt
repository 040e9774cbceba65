package app.models

/** The thematics are read from the universes that hold them: UniversesRepository.getUniverses(). */
typealias ThematicRepository = UniversesRepository

package app.support2

class KoinHolder : gy.a_2

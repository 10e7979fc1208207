package nl.obleria.npo.guide.show2

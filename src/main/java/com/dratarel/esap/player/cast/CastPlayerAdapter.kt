package com.dratarel.esap.player.cast

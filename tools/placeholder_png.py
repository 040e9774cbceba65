#!/usr/bin/env python3
"""Dev-time: writes plain placeholder drawables: one solid shape (a filled rounded square) per name, 48x48 PNG,
in a colour taken from the name, so different pictures look different.
usage: placeholder_png.py RESDIR NAME [NAME ...]   -> RESDIR/drawable/NAME.png"""
import sys, os, zlib, struct, hashlib, colorsys
res = sys.argv[1]; os.makedirs(os.path.join(res, 'drawable'), exist_ok=True)
def png(w, h, px):
    raw = b''.join(b'\0' + bytes(px[y * w * 4:(y + 1) * w * 4]) for y in range(h))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
for name in sys.argv[2:]:
    hue = int(hashlib.md5(name.encode()).hexdigest()[:4], 16) / 65536
    r, g, b = (int(c * 255) for c in colorsys.hsv_to_rgb(hue, 0.6, 0.8))
    w = h = 48; px = []
    for y in range(h):
        for x in range(w):
            # rounded square: corners of radius 8 left transparent
            cx, cy = min(x, w - 1 - x), min(y, h - 1 - y)
            inside = not (cx < 8 and cy < 8 and (8 - cx) ** 2 + (8 - cy) ** 2 > 64)
            px += [r, g, b, 255] if inside else [0, 0, 0, 0]
    open(os.path.join(res, 'drawable', name + '.png'), 'wb').write(png(w, h, px))
